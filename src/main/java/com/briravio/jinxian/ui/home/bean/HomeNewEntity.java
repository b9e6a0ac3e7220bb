/*
 * Row model for the channel news feed built by ChildNewsFragment. Each row carries a view type for
 * the multi-type adapter and the payload for that type: banners, ads, one news item or the module
 * columns. The ad list has no constructor parameter and is attached afterwards with setAds, which
 * is how ChildNewsFragment builds its ITEM_AD row.
 */
package com.briravio.jinxian.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeNewEntity implements MultiItemEntity {

    /**
     * Codes returned by getItemType. ChildNewsFragment picks among ITEM_COLUMN, ITEM_ZB,
     * ITEM_IMGS, the four ITEM_NEWS_* codes and ITEM_AD when it builds rows.
     */
    public final static int ITEM_BANNER = 0;
    public final static int ITEM_COLUMN = 1;
    public final static int ITEM_NEWS_VIDEO = 2;
    public final static int ITEM_NEWS_ONE_IMAGE = 3;
    public final static int ITEM_NEWS_IMAGES = 4;
    public final static int ITEM_NEWS_NORMAL = 5;
    public final static int ITEM_IMGS= 6;
    public final static int ITEM_ZB= 7;
    public final static int ITEM_AD= 8;
    public final static int ITEM_NOTICE= 9;//采编通知

    /**
     * getItemType unboxes this field, so a null type fails at the moment the adapter asks for it.
     */
    private Integer type;
    private List<HomeNewBean.HdsListBean> banners;
    private List<HomeNewBean.NewAdListArrBean> ads;
    private NewslistBean news;
    private List<HomeNewBean.NewxmlbListArrBean> columns;

    /**
     * Leaves ads null. An ITEM_AD row needs a setAds call after construction.
     */
    public HomeNewEntity(Integer type, List<HomeNewBean.HdsListBean> banners, NewslistBean newslistBean, List<HomeNewBean.NewxmlbListArrBean> columns) {
        this.type = type;
        this.banners = banners;
        this.news = newslistBean;
        this.columns = columns;
    }

    public List<HomeNewBean.NewAdListArrBean> getAds() {
        return ads;
    }

    public void setAds(List<HomeNewBean.NewAdListArrBean> ads) {
        this.ads = ads;
    }

    public List<HomeNewBean.HdsListBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeNewBean.HdsListBean> banners) {
        this.banners = banners;
    }

    public NewslistBean getNews() {
        return news;
    }

    public void setNews(NewslistBean news) {
        this.news = news;
    }

    public List<HomeNewBean.NewxmlbListArrBean> getColumns() {
        return columns;
    }

    public void setColumns(List<HomeNewBean.NewxmlbListArrBean> columns) {
        this.columns = columns;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
