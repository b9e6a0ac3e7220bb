package com.briravio.jinxian.net;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NewMediaApi {

    /**
     * 检查APP版本
     *
     * @return
     */
    @POST("app/index.php?f=version")
    Call<JSONObject> checkVersion();

    /**
     * 启动页文字信息
     *
     * @return
     */
    @POST("app/index.php?id=appopen")
    Call<JSONObject> getSplash();

    /**
     * 检测手机号是否已注册
     *
     * @return
     */
    @POST("app/index.php?c=register&f=mobiletest")
    Call<JSONObject> checkRegister(@Query("mobile") String mobile);


    /**
     * 首页栏目列表
     *
     * @return
     */
    @POST("app/index.php?id=slanmudingyue&psize=30")
    Call<JSONObject> getChannel();

    /**
     * 头条栏目列表
     *
     * @param url
     * @param pageId
     * @return
     */
    @POST
    Call<JSONObject> getList(@Url String url, @Query("pageid") Integer pageId);

    /**
     * 电视栏目列表
     *
     * @param url
     * @return
     */
    @POST
    Call<JSONObject> getTVChannel(@Url String url);

    /**
     * 电视直播
     *
     * @param pageid
     * @return
     */
    @POST("app/index.php?id=live")
    Call<JSONObject> tv(@Query("pageid") Integer pageid, @Query("psize") Integer psize);


    /**
     * 广播节目
     *
     * @param pageid
     * @return
     */
    @POST("app/index.php?id=guangbolanmu")
    Call<JSONObject> radio(@Query("pageid") Integer pageid, @Query("psize") Integer psize);

    /**
     * 广播和电视节目更多
     *
     * @param url
     * @param pageid 页码
     * @return
     */
    @POST
    Call<JSONObject> getTVColumnList(@Url String url, @Query("pageid") Integer pageid);


    /**
     * 头条专题加载更多
     *
     * @param url
     * @param pageid 页码
     * @return
     */
    @POST
    Call<JSONObject> getZTNewsList(@Url String url, @Query("pageid") Integer pageid);


    /**
     * 注册
     *
     * @param mobile
     * @param alias
     * @param fullname
     * @param newpass
     * @param chkpass
     * @return
     */
    @POST("app/index.php?c=register")
    Call<JSONObject> register(@Query("mobile") String mobile,
                              @Query("newpass") String newpass,
                              @Query("chkpass") String chkpass,
                              @Query("alias") String alias,
                              @Query("fullname") String fullname);

    /**
     * 登录
     *
     * @param mobile
     * @param pass
     * @return
     */
    @POST("app/index.php?c=login")
    Call<JSONObject> login(@Query("mobile") String mobile,
                           @Query("pass") String pass);


    /**
     * 找回密码
     *
     * @param mobile
     * @return
     */
    @POST("app/index.php?c=login&f=getpass")
    Call<JSONObject> findPwd(@Query("mobile") String mobile, @Query("newpass") String newpass,
                             @Query("chkpass") String chkpass);


    /**
     * 第三方登录
     *
     * @param uid
     * @param alias
     * @param gender 性别
     * @param avatar 头像
     * @return
     */
    @POST("/app/index.php?c=register&f=load_joinOther")
    Call<JSONObject> loginWithThirdParty(@Query("uid") String uid, @Query("alias") String alias,
                                         @Query("gender") String gender, @Query("avatar") String avatar,
                                         @Query("load_class") String loadClass);


    /**
     * 首页轮播图
     *
     * @param url
     * @param pageid
     * @param psize
     * @return
     */
    @POST
    Call<JSONObject> load(@Url String url, @Query("pageid") Integer pageid,
                          @Query("psize") Integer psize);


    /**
     * @param url 请求地址
     * @return
     */
    @POST
    Call<JSONObject> load(@Url String url, @Query("user_id") String user_id);


    /**
     * @param url    请求地址
     * @param pageid
     * @param psize
     * @param user_id
     * @return
     */
    @POST
    Call<JSONObject> load(@Url String url, @Query("pageid") Integer pageid,
                          @Query("psize") Integer psize, @Query("user_id") String user_id);


    /**
     * 通用请求
     *
     * @param url
     * @param params 请求参数
     * @return
     */
    @POST
    Call<JSONObject> baseQuest(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 通用GET请求
     *
     * @param url
     * @param params 请求参数
     * @return
     */
    @GET
    Call<JSONObject> baseQuestGet(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 获得个人信息
     *
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=usercp")
    Call<JSONObject> getUserInfo(@Query("user_id") String user_id);


    /**
     * 主入口
     *
     * @param params
     * @return
     */
    @POST("app/index.php?")
    Call<JSONObject> baseQuest(@QueryMap Map<String, Object> params);


    /**
     * 天气
     *
     * @param location
     * @param key
     * @return
     */
    @GET
    Call<JSONObject> getWeatherInfo(@Url String url, @Query("city") String location, @Query("key") String key);

    /**
     * 退出登录
     *
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=logout")
    Call<JSONObject> logout(@Query("user_id") String user_id);

    /**
     * 头条  重庆新闻   金融界资讯  专题 政务
     * 影视 广播 报纸目  微信
     *
     * @param url
     * @param pageid
     * @return
     */
    @POST
    Call<JSONObject> newsPaper(@Url String url, @Query("pageid") Integer pageid,
                               @Query("psize") Integer psize);


    /**
     * 头条  重庆新闻   金融界资讯  专题 政务
     * 影视 广播 报纸目  微信
     *
     * @param url
     * @param pageid
     * @return
     */
    @POST
    Call<JSONObject> weChat(@Url String url, @Query("pageid") Integer pageid,
                            @Query("psize") Integer psize);

    /**
     * 视频专题列表
     *
     * @param pageid
     * @return
     */
    @POST("app/index.php?")
    Call<JSONObject> getZTList(@Query("id") String id, @Query("pageid") Integer pageid);


    /**
     * 金麟爆料
     *
     * @param id     分类
     * @param pageid 页码
     * @return
     */
    @POST("app/index.php?")
    Call<JSONObject> getZWList(@Query("id") String id, @Query("pageid") Integer pageid);

    /**
     * 视频资讯列表 -重庆卫视
     *
     * @param id
     * @return
     */
    @POST("app/index.php?")
    Call<JSONObject> getMLYXList(@Query("id") String id);


    /**
     * 评论列表
     *
     * @param id
     * @param pageid
     * @return
     */
    @POST("app/index.php?c=comment&f=index")
    Call<JSONObject> getCommentList(@Query("id") String id,
                                    @Query("pageid") Integer pageid);


    /**
     * 重置密码
     *
     * @param oldpass
     * @param newpass
     * @param chkpass
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=usercp&f=passwd")
    Call<JSONObject> resetPassword(@Query("oldpass") String oldpass,
                                   @Query("newpass") String newpass,
                                   @Query("chkpass") String chkpass,
                                   @Query("user_id") String user_id);

    /**
     * 直播列表
     *
     * @param pageid
     * @return
     */
    @POST("app/index.php?id=xianchangzhibo&ot=1")
    Call<JSONObject> getZhiBoList(@Query("pageid") Integer pageid);

    /**
     * 现场直播
     *
     * @param pageid
     * @return
     */
    @POST("app/index.php?id=xianchangzhibo")
    Call<JSONObject> getLiveList(@Query("pageid") Integer pageid);

    /**
     * 官方公号
     *
     * @return
     */
    @POST("app/index.php?id=xzjhdlxxz")
    Call<JSONObject> getGovList();


    /**
     * 爆料分类过滤
     *
     * @param pageid
     * @return
     */
    @POST("app/index.php?id=paike")
    Call<JSONObject> getPaikeCategoryList(@Query("cate") String cate,
                                          @Query("pageid") Integer pageid,
                                          @Query("user_id") String user_id);


    /**
     * 推荐
     *
     * @param cate
     * @param pageid
     * @return
     */
    @POST("app/index.php?id=paike&sort=l.zannums desc")
    Call<JSONObject> getRecommendList(@Query("cate") String cate,
                                      @Query("pageid") Integer pageid,
                                      @Query("user_id") String user_id);


    /**
     * 推荐
     *
     * @return
     */
    @POST("app/index.php?c=index&f=randomvideo")
    Call<JSONObject> getRecommendList();

    /**
     * 显示点赞数量
     *
     * @param id
     * @return
     */
    @POST("app/index.php?c=plugin&f=exec&id=zhan&exec=zan")
    Call<JSONObject> getZanNum(@Query("tid") String id);


    /**
     * 获取爆料分类
     */
    @POST("app/index.php?c=data&data=paikefenlei")
    Call<JSONObject> getTopicList();

    /**
     * 获取学史分类
     */
    @POST("app/index.php?c=data&data=qicaijiaoyufenlei")
    Call<JSONObject> getEducationCategory();

    /**
     * 学史议今
     *
     * @return
     */
    @POST("app/index.php?id=qicaijiaoyuxm")
    Call<JSONObject> getEducationList(@Query("cate") String cate,
                                      @Query("pageid") Integer pageid);


    /**
     * 上传图片/视频
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=paike")
    Call<JSONObject> uploadBaoLiao(@Query("user_id") String user_id, @Query("cate_id") String cate_id,
                                   @Body RequestBody body);


    /**
     * 上传图片/视频
     *
     * @return
     */
    @POST
    Call<JSONObject> uploadBaoLiao(@Url String url, @Query("user_id") String user_id,
                                   @Query("cate_id") String cate_id, @Body RequestBody body);


    /**
     * 收藏
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=collect_userid")
    Call<JSONObject> store(@Query("tid") String tid, @Query("user_id") String user_id);

    /**
     * 取消收藏
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=cancle_collect")
    Call<JSONObject> cancelStore(@Query("tid") String tid, @Query("user_id") String user_id);

    /**
     * 判断是否收藏
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=judge_collect")
    Call<JSONObject> isStore(@Query("tid") String tid, @Query("user_id") String user_id);


    /**
     * 点赞
     *
     * @return
     */
    @POST("app/index.php?c=plugin&f=exec&id=zhan&exec=plus")
    Call<JSONObject> clickZan(@Query("tid") String tid, @Query("user_id") String user_id);

    /**
     * 取消点赞
     *
     * @return
     */
    @POST("app/index.php?c=plugin&f=exec&id=zhan&exec=minus")
    Call<JSONObject> cancelZan(@Query("tid") String tid, @Query("user_id") String user_id);

    /**
     * 判断是否点赞
     *
     * @return
     */
    @POST("app/index.php?c=index&f=praise_judge")
    Call<JSONObject> isZan(@Query("pid") String pid, @Query("user_id") String user_id);


    /**
     * 修改用户信息
     *
     * @param user_id
     * @param alias
     * @param fullname
     * @param gender
     * @return
     */
    @POST("app/index.php?c=usercp&f=info")
    Call<JSONObject> modifyUserInfo(@Query("user_id") String user_id,
                                    @Query("alias") String alias,
                                    @Query("fullname") String fullname,
                                    @Query("gender") String gender);

    /**
     * 客户端 版本升级
     *
     * @return
     */
    @POST("app/index.php?c=index&f=version")
    Call<JSONObject> getApkVersion();


    /**
     * 我的发布
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=my_paike&status=3")
    Call<JSONObject> getMyRelease(@Query("user_id") String user_id, @Query("pageid") Integer pageid);

    /**
     * 我的爆料
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=my_baoliao")
    Call<JSONObject> getDisClose(@Query("user_id") String user_id, @Query("pageid") Integer pageid);


    /**
     * 我的收藏
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=user_collectlist")
    Call<JSONObject> getMyStore(@Query("user_id") String user_id, @Query("pageid") Integer pageid);

    /**
     * 获取重点、扶贫 祝词
     *
     * @return
     */
    @POST("app/index.php?c=data&data=caidengmis")
    Call<JSONObject> getXF();

    /**
     * 特产列表
     *
     * @return
     */
    @POST
    Call<JSONObject> getSpecialtyList(@Url String url);

    /**
     * 景点
     *
     * @return
     */
    @POST
    Call<JSONObject> getScenicList(@Url String url,  @Query("pageid") Integer pageid);

    /**
     * 省市县导航
     *
     * @return
     */
    @POST("app/index.php?id=yixianlvyou")
    Call<JSONObject> getYXTourismCate();


    /**
     * 抖音
     *
     * @return
     */
    @POST("app/index.php?id=douyins")
    Call<JSONObject> douYin(@Query("user_id") String user_id, @Query("pageid") Integer pageid, @Query("psize") Integer psize);

    /**
     * 获取服务信息
     *
     * @return
     */
    @POST("app/index.php?id=fuwuss")
    Call<JSONObject> service();


    /**
     * 关注
     *
     * @param pid
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=matrix&f=attentionmatrix")
    Call<JSONObject> focusMatrix(@Query("pid") String pid, @Query("user_id") String user_id);


    /**
     * 取消关注
     *
     * @param pid
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=matrix&f=deselect_focus")
    Call<JSONObject> unFocusMatrix(@Query("pid") String pid, @Query("user_id") String user_id);

    /**
     * 已关注列表
     *
     * @param pageid
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=matrix&f=attentionpay_focus")
    Call<JSONObject> getFocusMatrixs(@Query("pageid") Integer pageid, @Query("psize") Integer psize, @Query("user_id") String user_id);


    /**
     * 订阅列表
     *
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=matrix&f=allcan_focus")
    Call<JSONObject> getMatrix(@Query("user_id") String user_id);

    /**
     * 电视直播列表
     *
     * @return
     */
    @GET
    Call<JSONObject> getZBList(@Url String url, @Header("Authorization") String auth, @Query("p") Integer p);





    /**
     * 留言红场
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=government")
    Call<JSONObject> toGovZX(@Query("user_id") String user_id, @Body RequestBody body);


    /**
     * 留言红场
     *
     * @return
     */
    @POST
    Call<JSONObject> toGovZX(@Url String url, @Query("user_id") String user_id, @Body RequestBody body);


    /**
     * 上传头像
     *
     * @return
     */
    @Multipart
    @POST("app/index.php?c=usercp&f=avatar")
    Call<JSONObject> updateAvatar(@Query("user_id") String user_id, @Part MultipartBody.Part partList);


    /**
     * 提交评论
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/index.php?c=comment&f=save")
    Call<JSONObject> sumitComment(@Query("user_id") String user_id, @Field("id") String id,
                                  @Field("comment") String comment, @Field("pid") String pid);


    /**
     * 上传短视频
     *
     * @return
     */
    @POST("app/index.php?c=usercp&f=shortVideo")
    Call<JSONObject> uploadShortVideo(@Query("user_id") String user_id, @Body RequestBody body);

    /**
     * 上传短视频
     *
     * @return
     */
    @POST
    Call<JSONObject> uploadShortVideo(@Url String url, @Query("user_id") String user_id, @Body RequestBody body);



}
