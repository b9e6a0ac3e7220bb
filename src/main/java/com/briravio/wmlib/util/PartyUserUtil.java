/*
 * Keeps the logged-in member as one bean under a single SpUtils key. Being logged in means only
 * that this bean reads back as non-null, and removing the key logs the member out.
 */
package com.briravio.wmlib.util;

import com.briravio.common.utils.SpUtils;
import com.briravio.wmlib.bean.MemberInfo;

/**
 * 志愿者中心登录的成员
 */
public class PartyUserUtil {
    private static final String KEY_MEMBER = "wm_member_info";

    public static boolean isMemberLogin() {
        return getMember() != null;
    }

    public static MemberInfo getMember() {
        return SpUtils.getBean(KEY_MEMBER, MemberInfo.class);
    }

    public static void saveMember(MemberInfo memberInfo) {
        SpUtils.put(KEY_MEMBER, memberInfo);
    }

    public static void removeMember() {
        SpUtils.remove(KEY_MEMBER);
    }
}
