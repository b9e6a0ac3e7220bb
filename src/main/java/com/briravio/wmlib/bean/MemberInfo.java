/*
 * Holds the logged-in volunteer's profile and session. The profile fields come from server
 * replies, while the token, refresh token and expiry are the session values that profile updates
 * copy forward from the saved member. fastjson fills it through these setters when parsing a
 * reply's data.
 */
package com.briravio.wmlib.bean;

public class MemberInfo {
    private String id;
    private String avatar;
    private String nickname;
    private String token;
    private String refreshToken;
    private long expireTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
}
