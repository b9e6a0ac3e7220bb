/*
 * Lists radio items with their title and time, and shows an animated SpectrumView only on the row
 * whose adapter position equals playPosition. The animator for each view is kept in that view's
 * tag under the R.id.sv_play key. It is started after a post and cancelled whenever the row
 * rebinds as not playing.
 */
package com.briravio.jinxian.ui.rmedia.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.bean.RadioResult;
import com.briravio.jinxian.view.SpectrumView;

import java.util.List;

public class RadioAdapter extends BaseQuickAdapter<RadioResult.ContentBean.RsListsBean, BaseViewHolder> {

    /**
     * -1 marks that no row is playing.
     */
    private int playPosition = -1;

    GlideImageLoader imageLoader = new GlideImageLoader();

    public RadioAdapter(@Nullable List<RadioResult.ContentBean.RsListsBean> data) {
        super(R.layout.layout_radio_item, data);
    }

    /**
     * Only stores the index. Rows show the change when they are next bound, which needs a notify
     * call from the caller.
     */
    public void setPlayPosition(int position) {
        playPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioResult.ContentBean.RsListsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The dateline string is parsed as a long and passed to DateUtils as it is, without the
        // ×1000 used for comment dates.
        helper.setText(R.id.tv_time, DateUtils.getDateForHourAndMin(Long.parseLong(item.getDateline())));

        SpectrumView sv = helper.getView(R.id.sv_play);
        if (playPosition == helper.getAdapterPosition()) {
            sv.setVisibility(View.VISIBLE);
            // Posting defers statAnim until after the bind returns, so the measured height it
            // reads is taken later.
            sv.post(()-> statAnim(sv));
        } else {
            // A recycled view may still hold a running animator from its playing row, so it is
            // cancelled before the view is hidden.
            if (sv.getTag(R.id.sv_play) != null){
                ((ObjectAnimator) sv.getTag(R.id.sv_play)).cancel();
            }
            sv.setVisibility(View.GONE);

        }

    }

    private void statAnim(SpectrumView sv) {
        // The animator runs on the view itself, kept in its tag so that a rebind cancels it.
        if (sv.getTag(R.id.sv_play) != null) {
            ((ObjectAnimator) sv.getTag(R.id.sv_play)).cancel();
        }
        int mHeight = sv.getMeasuredHeight();
        // ObjectAnimator sets the "transY" property through a setTransY method on SpectrumView. It
        // runs from 0 to twice the height, so a 40 px view animates from 0 to 80.
        ObjectAnimator mTranslationY = ObjectAnimator.ofFloat(sv, "transY", 0, mHeight * 2);
        mTranslationY.setDuration(2000);
        mTranslationY.setRepeatMode(ValueAnimator.RESTART);
        mTranslationY.setRepeatCount(ValueAnimator.INFINITE);
        mTranslationY.setInterpolator(new LinearInterpolator());
        mTranslationY.start();
        sv.setTag(R.id.sv_play, mTranslationY);
    }

}
