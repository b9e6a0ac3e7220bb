package com.briravio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取。字符串原样保存，其他对象存成 JSON 文本。
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return AppUtils.getAppContext().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        sp().edit().putString(key, text).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        String text = sp().getString(key, null);
        return text == null ? defValue : Boolean.parseBoolean(text);
    }

    /**
     * null when nothing is stored under key.
     */
    public static <T> T getBean(String key, Class<T> cls) {
        String text = getString(key);
        return StringUtils.isEmpty(text) ? null : JSON.parseObject(text, cls);
    }

    /**
     * Never null: empty when nothing is stored under key.
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        String text = getString(key);
        List<T> list = StringUtils.isEmpty(text) ? null : JSON.parseArray(text, cls);
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * true when key was stored and is now removed.
     */
    public static boolean remove(String key) {
        if (!sp().contains(key)) {
            return false;
        }
        return sp().edit().remove(key).commit();
    }
}
