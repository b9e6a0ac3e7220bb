/*
 * Holds shared constants: two Intent extra keys and several relative request paths.
 */
package com.briravio.jinxian.common;

public class Constant {
    /**
     * Keys for passing values between screens through Intent extras.
     */
    public static final String INTENT_PARAM1 = "intent_param1";
    public static final String INTENT_PARAM2 = "intent_param2";

    // 相对地址，由 Retrofit 的 @Url 按 server.url 解析
    public static final String UPLOAD_PAIKE = "app/index.php?c=usercp&f=paike";
    public static final String UPLOAD_ZCZX = "app/index.php?c=usercp&f=government";
    public static final String RANDOM_RECOMMEND_NEWS1 = "app/index.php?c=index&f=randomvideo";
    /**
     * Same path as the one above, plus a cate query value.
     */
    public static final String RANDOM_RECOMMEND_NEWS2 = "app/index.php?c=index&f=randomvideo&cate=dianshixinwe";
    public static final String TO_VILIDATE_PHONE = "shop/api/vilidate_phone";
}
