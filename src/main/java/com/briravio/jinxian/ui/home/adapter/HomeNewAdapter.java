/*
 * Binds the home news list, where each HomeNewEntity type selects a layout and a binding path.
 * convert sends the module row to convertColumn, ad rows to a banner, and every other type to
 * convertNews. convertNews and openNews are static and package-visible so FocusNewAdapter and
 * ZTAdapter draw and open articles the same way. Clicking a module can start a request whose
 * categories fill a second grid in the same row.
 */
package com.briravio.jinxian.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.jinxian.R;
import com.briravio.jinxian.net.NewMediaApi;
import com.briravio.jinxian.ui.home.NewsDetailsActivity;
import com.briravio.jinxian.ui.home.activity.ZhiBoActivity;
import com.briravio.jinxian.ui.home.bean.CPListBean;
import com.briravio.jinxian.ui.home.bean.EducationCategoryBean;
import com.briravio.jinxian.ui.home.bean.HomeNewBean;
import com.briravio.jinxian.ui.home.bean.HomeNewEntity;
import com.briravio.jinxian.ui.home.bean.NewsBean;
import com.briravio.jinxian.ui.home.bean.NewslistBean;
import com.briravio.jinxian.ui.plugin.activity.PluginListActivity;
import com.briravio.jinxian.ui.rmedia.activity.TvDetailsActivity;
import com.briravio.jinxian.utils.DbUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

import retrofit2.Call;

/**
 * 首页新闻列表：模块、视频、单图、多图、普通、图集、直播、广告、通知
 */
public class HomeNewAdapter extends BaseMultiItemQuickAdapter<HomeNewEntity, BaseViewHolder> {

    private Context context;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public HomeNewAdapter(Context context, List<HomeNewEntity> data) {
        super(data);
        this.context = context;
        // Ads use banner_layout and modules use item_home_column, while all other types reuse
        // item_home_news with parts hidden or shown per type.
        addItemType(HomeNewEntity.ITEM_COLUMN, R.layout.item_home_column);
        addItemType(HomeNewEntity.ITEM_NEWS_VIDEO, R.layout.item_home_video);
        addItemType(HomeNewEntity.ITEM_NEWS_ONE_IMAGE, R.layout.item_home_news);
        addItemType(HomeNewEntity.ITEM_NEWS_IMAGES, R.layout.item_home_news);
        addItemType(HomeNewEntity.ITEM_NEWS_NORMAL, R.layout.item_home_news);
        addItemType(HomeNewEntity.ITEM_IMGS, R.layout.item_home_news);
        addItemType(HomeNewEntity.ITEM_ZB, R.layout.item_home_news);
        addItemType(HomeNewEntity.ITEM_AD, R.layout.banner_layout);
        addItemType(HomeNewEntity.ITEM_NOTICE, R.layout.item_home_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewEntity item) {
        switch (helper.getItemViewType()) {
            case HomeNewEntity.ITEM_COLUMN:
                convertColumn(helper, item.getColumns());
                break;
            case HomeNewEntity.ITEM_AD:
                // The banner's pages are reset and playback restarted on every bind of an ad row.
                MZBannerView bannerView = helper.getView(R.id.banner);
                bannerView.setPages(item.getAds(), new MZHolderCreator<AdBannerViewHolder>() {
                    @Override
                    public AdBannerViewHolder createViewHolder() {
                        return new AdBannerViewHolder();
                    }
                });
                bannerView.start();
                break;
            default:
                convertNews(context, imageLoader, helper, helper.getItemViewType(), item.getNews());
                break;
        }
    }

    /**
     * 模块：标题加图标，按 identifier 打开
     */
    private void convertColumn(BaseViewHolder helper, List<HomeNewBean.NewxmlbListArrBean> columns) {
        RecyclerView rvColumn = helper.getView(R.id.rv_column);
        RecyclerView rvEdu = helper.getView(R.id.rv_edu);
        // Four modules per row; the list is rebuilt and its click listener replaced on every bind.
        rvColumn.setLayoutManager(new GridLayoutManager(context, 4));
        // Columns are turned into CPListBean by a JSON round trip, copying fields with the same
        // names; the order is kept, so a click position indexes the original columns list.
        CPAdapter cpAdapter = new CPAdapter(context, JSON.parseArray(JSON.toJSONString(columns), CPListBean.class));
        rvColumn.setAdapter(cpAdapter);
        cpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeNewBean.NewxmlbListArrBean column = columns.get(position);
                // The identifier decides the action: "zhibo" opens the live screen, "jiaoyu" loads
                // education categories, and any other module opens its linkurl in a web page; a
                // module with none of these does nothing.
                if ("zhibo".equals(column.getIdentifier())) {
                    ZhiBoActivity.actionStar(context);
                } else if ("jiaoyu".equals(column.getIdentifier())) {
                    showEducationCategory(rvEdu);
                } else if (!StringUtils.isEmpty(column.getLinkurl())) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", column.getTitle());
                    intent.putExtra("url", column.getLinkurl());
                    ActivityUtils.startActivity(context, intent);
                }
            }
        });
    }

    /**
     * 教育分类图标，显示在模块下方；点分类进该分类的列表
     */
    private void showEducationCategory(RecyclerView rvEdu) {
        // Each tap on the education module sends a new request; rvEdu is made visible only in the
        // success callback, so after a failure it keeps whatever visibility it had.
        RetrofitApi.getService(NewMediaApi.class).getEducationCategory().enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                EducationCategoryBean bean = JSON.parseObject(JSON.toJSONString(object), EducationCategoryBean.class);
                // Three categories per row, drawn under the modules in the same list row.
                rvEdu.setLayoutManager(new GridLayoutManager(context, 3));
                EducationCateAdapter eduAdapter = new EducationCateAdapter(context, bean.getContent());
                eduAdapter.setItemClick(new EducationCateAdapter.ItemClick() {
                    @Override
                    public void itemClick(int position) {
                        EducationCategoryBean.ContentBean cate = bean.getContent().get(position);
                        // The category's identifier is appended to a fixed plugin-list path, so
                        // each category opens its own list with its title as the heading.
                        PluginListActivity.actionStar(context, cate.getTitle(), "app/index.php?id=qicaijiaoyuxm&cate=" + cate.getIdentifier());
                    }
                });
                rvEdu.setAdapter(eduAdapter);
                rvEdu.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 新闻行，HomeNewEntity 与 FocusEntity 的 2~5 类型相同；其余类型按单图或多图显示
     */
    static void convertNews(Context context, GlideImageLoader imageLoader, BaseViewHolder helper, int type, NewslistBean bean) {
        // The title is set for every type; the other fields apply only to non-video rows.
        helper.setText(R.id.tv_title, bean.getTitle());
        if (type == HomeNewEntity.ITEM_NEWS_VIDEO) {
            MyJzvd jzvd = helper.getView(R.id.video_player);
            // A video row binds only the player with the video address and title; source, top tag
            // and images are not touched.
            jzvd.setUp(bean.getVideo(), bean.getTitle(), Jzvd.SCREEN_NORMAL);
        } else {
            // Views are set on every bind because rows are recycled; a missing source shows as
            // empty text so an earlier row's source does not remain.
            helper.setText(R.id.tv_src, StringUtils.isEmpty(bean.getSource()) ? "" : bean.getSource());
            helper.getView(R.id.tv_top).setVisibility(bean.isTop() ? View.VISIBLE : View.GONE);
            ImageView ivImg = helper.getView(R.id.iv_img);
            View llImgs = helper.getView(R.id.ll_imgs);
            List<String> pictures = bean.getPictures();
            // Several images are shown only for types other than single-image and live, and only
            // with two or more pictures; e.g. ITEM_NEWS_IMAGES with 4 pictures shows slots 1 to 3,
            // while ITEM_NEWS_ONE_IMAGE with 4 pictures falls back to the thumb.
            boolean many = type != HomeNewEntity.ITEM_NEWS_ONE_IMAGE && type != HomeNewEntity.ITEM_ZB && pictures != null && pictures.size() > 1;
            llImgs.setVisibility(many ? View.VISIBLE : View.GONE);
            // The single image shows only when the image strip is hidden and a thumb exists, so a
            // row never shows both.
            ivImg.setVisibility(!many && !StringUtils.isEmpty(bean.getThumb()) ? View.VISIBLE : View.GONE);
            if (many) {
                int[] ids = {R.id.iv_img1, R.id.iv_img2, R.id.iv_img3};
                for (int i = 0; i < ids.length; i++) {
                    ImageView iv = helper.getView(ids[i]);
                    // Unused slots become INVISIBLE and not GONE, so they keep their space; with 2
                    // pictures the third slot stays empty and the first two keep the same width as
                    // with 3.
                    iv.setVisibility(i < pictures.size() ? View.VISIBLE : View.INVISIBLE);
                    if (i < pictures.size()) {
                        imageLoader.displayImage(pictures.get(i), R.mipmap.img_default, iv);
                    }
                }
            } else if (!StringUtils.isEmpty(bean.getThumb())) {
                imageLoader.displayImage(bean.getThumb(), R.mipmap.img_default, ivImg);
            }
        }
        // 视频行只有标题可点，播放器自己处理点击
        View clickView = type == HomeNewEntity.ITEM_NEWS_VIDEO ? helper.getView(R.id.tv_title) : helper.itemView;
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNews(context, bean);
            }
        });
    }

    /**
     * 与 BannerPaddingViewHolder 相同：存入浏览记录，有视频进视频详情，否则进新闻详情
     */
    static void openNews(Context context, NewslistBean bean) {
        // The last three constructor arguments are empty strings; the remaining fields are copied
        // one by one from the list bean.
        NewsBean newsBean = new NewsBean(bean.getId(), bean.getTitle(), bean.getDateline(), bean.getSource(), bean.getThumb(), bean.getUrl(), "", "", "");
        newsBean.setWriter(bean.getWriter());
        newsBean.setHits(bean.getHits());
        newsBean.setAtlasif(bean.getAtlasif());
        newsBean.setNewsShareUrl(bean.getShareurl());
        newsBean.setNewsVideo(bean.getVideo());
        newsBean.setLinkerapp(bean.getLinkurl());
        newsBean.setProject_id(bean.getProject_id());
        newsBean.setIfprojectFocus(bean.getIfprojectFocus());
        newsBean.setUnitico(bean.getUnitico());
        newsBean.setArticlesource(bean.getArticlesource());
        newsBean.setJudegeproject(bean.getJudegeproject());
        newsBean.setIdentifierdate(bean.getIdentifierdate());

        // The article is recorded in the local database before navigation, so it is saved
        // whichever detail screen opens.
        new DbUtil(context).insertNews(bean);

        // A non-empty video address opens the video detail screen; every other article opens the
        // news detail screen.
        if (!StringUtils.isEmpty(bean.getVideo())) {
            TvDetailsActivity.actionStar(context, newsBean);
        } else {
            NewsDetailsActivity.actionStar(context, newsBean);
        }
    }
}
