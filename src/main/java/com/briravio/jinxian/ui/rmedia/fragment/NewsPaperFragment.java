/*
 * Shows a newspaper viewer: the cover and title of the selected issue, a collapsible menu of
 * issues paged in a ViewPager, and a dropdown dialog of earlier issues. requestData stores one
 * page of issues in dataMap under its page number. setData then rebuilds the pager with one grid
 * view per page, reusing views cached in viewMaps and putting the highest page first, while
 * currentPosition tracks the pager index. Picking an issue in the menu grid or in the dialog sets
 * mNewsPaperBean, the cover and the title. Tapping the cover opens that issue in PDFActivity, or
 * closes the menu if it is open. Several handlers call rmediaFragment without a null check, so
 * setRmediaFragment must run before them.
 */
package com.briravio.jinxian.ui.rmedia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.PDFActivity;
import com.briravio.jinxian.ui.rmedia.NewsPaperMenuDialog;
import com.briravio.jinxian.ui.rmedia.RmediaFragment;
import com.briravio.jinxian.ui.rmedia.adapter.NewsPaperMenuAdapter;
import com.briravio.jinxian.ui.rmedia.adapter.NewsPaperPagerAdapter;
import com.briravio.jinxian.ui.rmedia.bean.NewsPaperBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;

public class NewsPaperFragment extends LazyLoadFragment {
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.ll_newspaper_menu)
    LinearLayout mNewsPaperMenu;
    @BindView(R.id.iv_menu_left)
    ImageView ivMenuLeft;
    @BindView(R.id.iv_menu_right)
    ImageView ivMenuRight;
    @BindView(R.id.vp_menu)
    ViewPager vpMenu;
    @BindView(R.id.tv_newspaper_title)
    TextView mTvNewsPaperTitle;

    private List<NewsPaperBean> data = new ArrayList<>();

    /**
     * Cache of inflated grid views keyed by page number, so setData inflates only pages it has not
     * built before.
     */
    private Map<Integer, View> viewMaps = new HashMap<>();
    /**
     * Pager pages in display order; initMenuView hands this list to the pager adapter, and setData
     * refills it and passes it again through setViews.
     */
    private List<View> views = new ArrayList<>();
    private RmediaFragment rmediaFragment;
    private NewsPaperPagerAdapter newsPaperPagerAdapter;
    /**
     * Keys ascend by page number, so setData visits page 1, 2, 3 and so on before it reverses the
     * views.
     */
    private Map<Integer, List<NewsPaperBean>> dataMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });
    private String url;
    /**
     * Last page asked for by requestData; the left arrow increments it to fetch one more page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Page count reported by the server; isEnd becomes true when the page just loaded equals it.
     */
    private int total = 1;
    private boolean isRefresh = true;
    private boolean isEnd = false;
    /**
     * Pager index, where 0 is the highest page number loaded, because setData reverses the views.
     */
    private int currentPosition = 0;
    private ImageLoader imageLoader;
    private NewsPaperBean mNewsPaperBean;
    private NewsPaperMenuDialog menuDialog;
    /**
     * Page counter for the dialog, kept apart from page, so paging the dialog leaves the menu
     * pager alone.
     */
    private int dialogPage = 1;

    public static NewsPaperFragment newInstance(String url) {
        NewsPaperFragment newsPaperFragment = new NewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param", url);
        newsPaperFragment.setArguments(bundle);
        return newsPaperFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_newpaper;
    }

    @Override
    protected void initView(View view) {
        // The arguments are read without a null check, so the fragment must come from newInstance.
        url = getArguments().getString("intent_param");
        imageLoader = new GlideImageLoader();
        mIvThumb.setMaxWidth(DensityUtil.screenWidth(mContext));
        mIvThumb.setMaxHeight(DensityUtil.screenHeight(mContext) * 5);
        wrap(R.id.rl_content);
        initMenuView();
    }


    @Override
    protected void initClick() {
        super.initClick();
        // Retry asks again for the current value of page, which is whichever page last failed.
        mLoading.setRetryListener(v -> requestData());
        mIvMenu.setOnClickListener(v -> showMenu());
        mIvThumb.setOnClickListener(v -> imageClick());
        mTvNewsPaperTitle.setOnClickListener(v -> showMenuDialog());
        // Left moves toward higher page numbers. At index 0 no such view exists yet, so it
        // requests page + 1, and that page lands at index 0 after setData reverses the list.
        // Example: with pages 1 and 2 loaded, index 0 shows page 2, and a left tap requests page
        // 3.
        ivMenuLeft.setOnClickListener(v -> {
            if (currentPosition > 0) {
                currentPosition--;
                scrollPage();
            } else if (currentPosition == 0) {
                page++;
                showLoadingDialog();
                requestData();
            }
        });
        // Right moves toward page 1; scrollPage disables this arrow on the pager's last item.
        ivMenuRight.setOnClickListener(v -> {
            if (currentPosition < views.size()) {
                currentPosition++;
                scrollPage();
            }
        });
        // Swipes keep currentPosition in step with the pager, so the arrow states follow.
        vpMenu.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                scrollPage();
                LogUtils.d("position:" + position);
            }
        });
    }

    private void imageClick() {
        // With the menu open, a cover tap only closes it and passes true to setScrollPaper; with
        // the menu closed, the tap opens the PDF.
        if (mNewsPaperMenu.getVisibility() == View.VISIBLE) {
            mNewsPaperMenu.setVisibility(View.GONE);
            rmediaFragment.setScrollPaper(mNewsPaperMenu.getVisibility() == View.GONE);
        } else {
            LogUtils.d(mNewsPaperBean);
            // Nothing opens until an issue has been loaded or picked.
            if(mNewsPaperBean==null)return;

            Intent intent =new Intent(mContext,PDFActivity.class).putExtra("PDF_TITLE", mNewsPaperBean.getTitle()).putExtra("pdf_url", mNewsPaperBean.getBaozhi());

            ActivityUtils.startActivity(mContext,intent);
        }
    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }


    protected void requestData() {
        LogUtils.d("报纸");
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object.toJSONString());
                JSONObject jo = object.getJSONObject("content");
                List<NewsPaperBean> list = JSON.parseArray(jo.getString("rslist"), NewsPaperBean.class);
                // Only page 1 sets the initial cover and title, from its first entry. Later pages
                // only add menu entries. A first page with no issues shows the empty state.
                if (page == 1) {
                    if (list == null || list.isEmpty()) {
                        mLoading.showEmpty();
                        return;
                    }
                    mNewsPaperBean = list.get(0);
                    imageLoader.displayImage(mNewsPaperBean.getThumb(), mIvThumb);
                    mTvNewsPaperTitle.setText(mNewsPaperBean.getTitle());
                }
                // Example: total 3 with page 3 gives isEnd true, which turns off the left arrow at
                // index 0 in scrollPage.
                total = jo.getInteger("total");
                isEnd = total == page;
                dataMap.put(page, list);
                setData();
                mLoading.showContent();
                dismissLoadingDialog();

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mLoading.showError();
                dismissLoadingDialog();
            }
        });
    }

    private void showMenu() {
        mNewsPaperMenu.setVisibility(mNewsPaperMenu.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        if (rmediaFragment != null) {
            rmediaFragment.setScrollPaper(mNewsPaperMenu.getVisibility() == View.GONE);
        }
        // Reapplies the pager position and arrow states each time the menu opens or closes.
        scrollPage();
    }

    /**
     * 点标题弹出往期目录，左箭头加载更早的一页
     */
    private void showMenuDialog() {
        // The dialog and its first request are created once; later title taps show the same dialog
        // again with the pages it has already loaded.
        if (menuDialog == null) {
            menuDialog = new NewsPaperMenuDialog(mContext);
            // Each left refresh in the dialog requests the next dialogPage.
            menuDialog.setOnLeftRefreshListener(() -> {
                dialogPage++;
                requestDialogData();
            });
            // Picking in the dialog changes the cover and title but does not change the menu's
            // visibility.
            menuDialog.setOnItemClickListener(bean -> {
                mNewsPaperBean = bean;
                imageLoader.displayImage(mNewsPaperBean.getThumb(), mIvThumb);
                mTvNewsPaperTitle.setText(mNewsPaperBean.getTitle());
            });
            requestDialogData();
        }
        menuDialog.showAsDropDown(mTvNewsPaperTitle);
    }

    private void requestDialogData() {
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).load(url, dialogPage, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                JSONObject jo = object.getJSONObject("content");
                List<NewsPaperBean> list = JSON.parseArray(jo.getString("rslist"), NewsPaperBean.class);
                if (list == null || list.isEmpty()) {
                    menuDialog.setLeftEmpty();
                } else {
                    menuDialog.setLeftData(list);
                }
                // Example: dialogPage 2 with total 3 keeps the dialog's left control enabled; at
                // dialogPage 3 it is disabled.
                menuDialog.setLeftEnabled(dialogPage < jo.getIntValue("total"));
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                menuDialog.setLeftError();
            }
        });
    }

    private void initMenuView() {
        newsPaperPagerAdapter = new NewsPaperPagerAdapter(views);
        vpMenu.setAdapter(newsPaperPagerAdapter);
        scrollPage();
    }


    public void setData() {
        // The page order is rebuilt from dataMap on every call rather than inserting only the new
        // page, and views already cached are reused.
        views.clear();
        Set<Integer> keySet = dataMap.keySet();
        for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
            Integer key = iter.next();
            LogUtils.d(key);
            View view = viewMaps.get(key);
            if (view == null) {
                view = mInflater.inflate(R.layout.layout_recycler_view, null);
                addData(dataMap.get(key), view);
                viewMaps.put(key, view);
            }
            views.add(view);
        }
        // Detaches the pager's current children before the adapter receives the reordered list.
        vpMenu.removeAllViewsInLayout();
        // newest page first
        Collections.reverse(views);
        newsPaperPagerAdapter.setViews(views);
        scrollPage();
    }

    /**
     * Builds a four-column grid over one page's issues. A tap selects the issue, shows its cover
     * and title, closes the menu and passes true to setScrollPaper.
     */
    private void addData(List<NewsPaperBean> data, View view) {
        LoadingLayout loadingLayout = view.findViewById(R.id.loading);
        loadingLayout.showContent();
        RecyclerView rvData = view.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new GridLayoutManager(mContext, 4));
        NewsPaperMenuAdapter newsPaperMenuAdapter = new NewsPaperMenuAdapter(data);
        rvData.setAdapter(newsPaperMenuAdapter);
        newsPaperMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped issue is taken from the adapter's own data at the tapped position.
                mNewsPaperBean = newsPaperMenuAdapter.getData().get(position);
                imageLoader.displayImage(mNewsPaperBean.getThumb(), mIvThumb);
                mTvNewsPaperTitle.setText(mNewsPaperBean.getTitle());
                mNewsPaperMenu.setVisibility(View.GONE);
                rmediaFragment.setScrollPaper(true);
            }
        });
    }

    public void setLeftEnabled(Boolean enabled) {
        ivMenuLeft.setEnabled(enabled);
        ivMenuLeft.setColorFilter(ContextCompat.getColor(mContext, enabled ? R.color.text_66_color : R.color.text_99_color));
    }

    public void setRightEnabled(Boolean enabled) {
        ivMenuRight.setEnabled(enabled);
        ivMenuRight.setColorFilter(ContextCompat.getColor(mContext, enabled ? R.color.text_66_color : R.color.text_99_color));
    }

    public void setRmediaFragment(RmediaFragment rmediaFragment) {
        this.rmediaFragment = rmediaFragment;
    }

    /**
     * Moves the pager to currentPosition and recomputes both arrows. Right is off on the last
     * item; left is off only at index 0 once the server's last page is loaded. Example: with 3
     * pages loaded and isEnd true, index 0 has left off and right on, and index 2 has right off
     * and left on.
     */
    private void scrollPage() {
        vpMenu.setCurrentItem(currentPosition);
        setRightEnabled(currentPosition != newsPaperPagerAdapter.getCount() - 1);
        Boolean flag = currentPosition == 0 && isEnd;
        setLeftEnabled(!flag);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment passes false to setScrollPaper and showing it passes true.
        rmediaFragment.setScrollPaper(!hidden);

    }
}
