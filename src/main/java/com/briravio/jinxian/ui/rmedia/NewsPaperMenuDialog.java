/*
 * Shows a pop-up menu whose pages sit in a swipeable pager, each page a grid list with its own
 * loading state. The views list is shared with the pager adapter: pages are only ever inserted at
 * its front, and currentPosition indexes into it. The arrow buttons move currentPosition and call
 * scrollPage to show that page. Pressing left on the first page asks the OnLeftRefreshListener for
 * earlier data and inserts a fresh page at index 0, which the caller then fills with setLeftData,
 * setLeftError or setLeftEmpty. Choosing a grid item reports its bean to the OnItemClickListener
 * and closes the pop-up.
 */
package com.briravio.jinxian.ui.rmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.camerarecord.util.ScreenUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.rmedia.adapter.NewsPaperMenuAdapter;
import com.briravio.jinxian.ui.rmedia.adapter.NewsPaperPagerAdapter;
import com.briravio.jinxian.ui.rmedia.bean.NewsPaperBean;
import com.briravio.jinxian.view.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

public class NewsPaperMenuDialog extends PopupWindow {

    private Context context;
    private LayoutInflater mInflater;
    private View mPopView;

    private ImageView ivMenuLeft, ivMenuRight;
    private CustomViewpager vpMenu;

    //分页控制相关
    private int currentPosition = 0;//当前页码
    private int page = 1;

    /**
     * Size of the content view as last recorded by the layout listener in initView; both stay 0
     * until the first layout pass.
     */
    private int width, height;

    /**
     * Backing list handed to the pager adapter in initView; index 0 is always the newest page, the
     * one the setLeft methods update.
     */
    private List<View> views = new ArrayList<>();
    private NewsPaperPagerAdapter newsPaperPagerAdapter;

    private OnLeftRefreshListener onLeftRefreshListener;
    private OnItemClickListener onItemClickListener;


    public NewsPaperMenuDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // initView must run first, because setPopupWindow installs mPopView as the content view.
        initView();
        setPopupWindow();
    }

    private void initView() {
        mInflater = LayoutInflater.from(context);
        mPopView = mInflater.inflate(R.layout.layout_news_paper_menu_dialog, null);

        ivMenuLeft = mPopView.findViewById(R.id.iv_menu_left);
        ivMenuRight = mPopView.findViewById(R.id.iv_menu_right);
        vpMenu = mPopView.findViewById(R.id.vp_menu);

        newsPaperPagerAdapter = new NewsPaperPagerAdapter(views);
        vpMenu.setAdapter(newsPaperPagerAdapter);

        // Runs while no page exists yet so the arrows get an initial state; addLeftView below
        // calls scrollPage again once the first page is in place.
        scrollPage();//初始化一进页面左右按钮状态

        //设置第一页
        addLeftView(mInflater.inflate(R.layout.layout_recycler_view, null, false));

        ivMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("left");
                // Inside the pager, left just steps back one page; on the first page it instead
                // asks for older data, and does nothing when no refresh listener is set.
                if (currentPosition > 0) {
                    currentPosition--;
                    scrollPage();
                } else if (currentPosition == 0 && onLeftRefreshListener != null) {
                    onLeftRefreshListener.leftRefresh();
                    //向前面添加一页
                    addLeftView(mInflater.inflate(R.layout.layout_recycler_view, null, false));
                }
            }
        });
        ivMenuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("right");
                // Steps forward until the last page; scrollPage then disables this arrow once
                // currentPosition reaches the adapter's last index.
                if (currentPosition < views.size() - 1) {
                    currentPosition++;
                    scrollPage();
                } else if (page == 0 && currentPosition == 0 && onLeftRefreshListener != null) {
                    onLeftRefreshListener.leftRefresh();
                }
            }
        });
        mPopView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                width = mPopView.getMeasuredWidth();
                height = mPopView.getMeasuredHeight();
            }
        });
    }

    /**
     * 设置弹窗
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        setContentView(mPopView);
        // Width is 90% of the screen width, truncated to an int: a 1080 px screen gives 972 px;
        // height follows the content.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.9));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a transparent background and outside touch enabled, so a tap outside the
        // content dismisses the pop-up.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    public void addLeftView(View view) {
        // Inserting at 0 shifts every existing page's index up by one; notifyDataSetChanged lets
        // the pager see the new count before scrollPage selects a page.
        views.add(0, view);
        newsPaperPagerAdapter.notifyDataSetChanged();
        scrollPage();
    }


    /**
     * 设置左侧数据
     *
     * @param data
     */
    public void setLeftData(List<NewsPaperBean> data) {
        // Always fills the page at index 0, the one most recently inserted by addLeftView; the
        // constructor adds a first page, so the list is not empty here.
        View view = views.get(0);
        RecyclerView rv = view.findViewById(R.id.rv_data);
        // Four columns per row, so twelve items fill three rows.
        rv.setLayoutManager(new GridLayoutManager(context, 4));

        NewsPaperMenuAdapter newsPaperMenuAdapter = new NewsPaperMenuAdapter(data);
        rv.setAdapter(newsPaperMenuAdapter);
        newsPaperMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener is told before the toast and dismiss, and gets the bean at the
                // clicked position in the adapter's own data list.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(newsPaperMenuAdapter.getData().get(position));//将点击的item回传
                }
                ToastUtils.showToast(newsPaperMenuAdapter.getData().get(position).getTitle());
                dismiss();
            }
        });
        LoadingLayout loadingLayout = view.findViewById(R.id.loading);
        loadingLayout.showContent();
        vpMenu.setCurrentItem(0);//获取成功显示左侧的第一页
    }

    /**
     * 设置第一页的状态
     */
    public void setLeftError() {
        View view = views.get(0);
        LoadingLayout loadingLayout = view.findViewById(R.id.loading);
        loadingLayout.showError();
        vpMenu.setCurrentItem(0);
    }

    public void setLeftEmpty() {
        View view = views.get(0);
        LoadingLayout loadingLayout = view.findViewById(R.id.loading);
        loadingLayout.showEmpty();

        vpMenu.setCurrentItem(0);
    }

    /**
     * 设置左侧的状态
     *
     * @param flag
     */
    public void setLeftEnabled(Boolean flag) {
        ivMenuLeft.setEnabled(flag);
        // Enabled arrows are tinted text_66_color and disabled ones text_99_color, so the state is
        // shown as well as enforced.
        ivMenuLeft.setColorFilter(ContextCompat.getColor(context, flag ? R.color.text_66_color : R.color.text_99_color));
    }

    /**
     * 设置右侧的状态
     *
     * @param flag
     */
    public void setRightEnabled(Boolean flag) {
        ivMenuRight.setEnabled(flag);
        ivMenuRight.setColorFilter(ContextCompat.getColor(context, flag ? R.color.text_66_color : R.color.text_99_color));
    }

    /**
     * 加载当前页面
     */
    private void scrollPage() {
        // Called after each change of currentPosition or of the page count, keeping the pager and
        // both arrows in step.
        vpMenu.setCurrentItem(currentPosition);
        // Right is disabled only on the last index: with three pages it is off at position 2 and
        // on at 0 and 1.
        setRightEnabled(currentPosition != newsPaperPagerAdapter.getCount() - 1);
        // Left is never disabled, because a left press at position 0 still asks for an earlier
        // page.
        setLeftEnabled(true);
    }

    public void setOnLeftRefreshListener(OnLeftRefreshListener onLeftRefreshListener) {
        this.onLeftRefreshListener = onLeftRefreshListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 返回布局变化时记录的弹窗内容宽度
     */
    public int getMeasuredWidth() {
        return width;
    }

    /**
     * Height counterpart of getMeasuredWidth, 0 until the first layout.
     */
    public int getMeasuredHeight() {
        return height;
    }


    /**
     * Called when left is pressed on the first page, just before a blank page is inserted at index
     * 0.
     */
    public interface OnLeftRefreshListener {
        void leftRefresh();
    }

    /**
     * Receives the bean of the tapped grid item; the pop-up dismisses itself right after.
     */
    public interface OnItemClickListener {
        void onItemClick(NewsPaperBean newsPaperBean);
    }

}
