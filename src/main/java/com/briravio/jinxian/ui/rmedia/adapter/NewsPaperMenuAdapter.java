/*
 * Fills a menu list with newspaper titles through BaseQuickAdapter, showing each title only up to
 * its first 《 character.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.NewsPaperBean;

import java.util.List;

public class NewsPaperMenuAdapter extends BaseQuickAdapter<NewsPaperBean, BaseViewHolder> {

    public NewsPaperMenuAdapter(@Nullable List<NewsPaperBean> data) {
        super(R.layout.layout_new_paper_meun_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsPaperBean item) {

        helper.setText(R.id.text1, getTitle(item.getTitle()));
    }

    /**
     * String.split drops trailing empty strings, so "《" on its own gives an empty array, and the
     * full title is then returned. "ABC《DEF》" gives "ABC", while "《X》" gives "". A null title
     * throws NullPointerException.
     */
    private String getTitle(String title) {
        String[] titles = title.split("《");
        if (titles.length > 0) {
            return titles[0];
        }
        return title;
    }
}
