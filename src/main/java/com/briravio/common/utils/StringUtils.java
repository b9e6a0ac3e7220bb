package com.briravio.common.utils;

public class StringUtils {

    /**
     * null, or a value whose text is "".
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    /**
     * 大陆手机号: 1 开头，第二位 3-9，共 11 位数字。
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 手机号中间四位显示为 ****，其他文字原样返回。
     */
    public static String getTelX(String text) {
        if (!isPhone(text)) {
            return text;
        }
        return text.substring(0, 3) + "****" + text.substring(7);
    }
}
