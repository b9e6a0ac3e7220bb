/*
 * Shows a list of image URLs full screen in a ViewPager, opening at a given index and showing a
 * 1-based "n/total" counter. When the delete button is enabled, deleting posts a DeleteImgMsg with
 * the URL of the current image on the default EventBus. The image is then removed from the local
 * list, and the screen closes once no image is left.
 */
package com.briravio.jinxian.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.community.adapter.ImgShowPageAdapter;
import com.briravio.jinxian.ui.community.bean.DeleteImgMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowBigImgActivity extends BaseActivity {
    @BindView(R.id.viewpager_imgs)
    ViewPager viewPager;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    public List<String> imgs = new ArrayList<>();
    private ImgShowPageAdapter mAdapter;
    private int currentPosition = 0;
    private boolean isShowDelete = false;

    /**
     * The position travels under the literal key "intent_param", which initView reads back.
     */
    public static void actionStar(Context context, ArrayList<String> imgUrls, int position, boolean isShowDelete) {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putExtra("intent_param", position);
        intent.putStringArrayListExtra(Constant.INTENT_PARAM1, imgUrls);
        intent.putExtra(Constant.INTENT_PARAM2, isShowDelete);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTransparentForWindow(this);
        currentPosition =getIntent().getIntExtra("intent_param", 0);
        // A missing list extra makes addAll throw NullPointerException.
        imgs.addAll(getIntent().getStringArrayListExtra(Constant.INTENT_PARAM1));
        isShowDelete=getIntent().getBooleanExtra(Constant.INTENT_PARAM2, false);
        if (isShowDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        // The adapter shares the imgs list, so removals in the delete handler take effect after
        // notifyDataSetChanged.
        mAdapter = new ImgShowPageAdapter(mContext, imgs, isShowDelete);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The counter is 1-based. For example, opening at index 2 of 5 images shows "3/5".
        tvNum.setText((currentPosition + 1) + "/" + imgs.size());

    }

    @Override
    protected void initClick() {
        super.initClick();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is posted before removal, so it carries the URL of the image being
                // deleted.
                int currentIndex = viewPager.getCurrentItem();
                EventBus.getDefault().post(new DeleteImgMsg(imgs.get(currentIndex)));
                imgs.remove(currentIndex);
                // Closing on an empty list still lets the lines below run. The counter then reads
                // against a size of 0 on the closing screen.
                if (imgs.isEmpty()) {
                    finish();
                }
                mAdapter.notifyDataSetChanged();
                tvNum.setText((viewPager.getCurrentItem() + 1) + "/" + imgs.size());
            }
        });
    }
}
