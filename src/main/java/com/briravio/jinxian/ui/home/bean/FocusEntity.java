/*
 * Row model for the focus feed list. Each instance holds one integer view type, which getItemType
 * hands to the multi-type adapter, plus the payload that type needs: banners, one news item, a
 * column list or a matrix list. FocusFragment fills in only the matrix list for ITEM_MATRIX rows
 * and only a single NewslistBean for news rows, passing null for the other fields.
 */
package com.briravio.jinxian.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briravio.jinxian.ui.matrix.bean.MatrixBean;

import java.util.List;

public class FocusEntity implements MultiItemEntity {

    /**
     * View-type codes returned by getItemType. FocusFragment assigns ITEM_MATRIX, ITEM_BIG_IMG,
     * ITEM_NEWS_VIDEO, ITEM_NEWS_ONE_IMAGE, ITEM_NEWS_IMAGES or ITEM_NEWS_NORMAL.
     */
    public final static int ITEM_BANNER = 0;
    public final static int ITEM_COLUMN = 1;
    public final static int ITEM_NEWS_VIDEO = 2;
    public final static int ITEM_NEWS_ONE_IMAGE = 3;
    public final static int ITEM_NEWS_IMAGES = 4;
    public final static int ITEM_NEWS_NORMAL = 5;
    public final static int ITEM_MATRIX= 6;//栏目矩阵
    public final static int ITEM_BIG_IMG= 7;

    /**
     * Boxed Integer that getItemType unboxes, so a row built with a null type throws
     * NullPointerException when its type is asked for.
     */
    private Integer type;
    private List<HomeNewBean.HdsListBean> banners;
    private NewslistBean news;
    private List<HomeNewBean.NewxmlbListArrBean> columns;
    private List<MatrixBean> matrixBeans;//矩阵列表

    /**
     * Stores the given lists by reference, so later changes to them show up in this row.
     */
    public FocusEntity(Integer type, List<HomeNewBean.HdsListBean> banners, NewslistBean newslistBean, List<HomeNewBean.NewxmlbListArrBean> columns, List<MatrixBean> matrixBeans) {
        this.type = type;
        this.banners = banners;
        this.news = newslistBean;
        this.columns = columns;
        this.matrixBeans = matrixBeans;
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

    public List<MatrixBean> getMatrixBeans() {
        return matrixBeans;
    }

    public void setMatrixBeans(List<MatrixBean> matrixBeans) {
        this.matrixBeans = matrixBeans;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
