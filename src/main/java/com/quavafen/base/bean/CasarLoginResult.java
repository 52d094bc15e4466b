package com.quavafen.base.bean;

/**
 * The signed-in user as the backend returns it.
 */
public class CasarLoginResult {
    private String phone;
    private int payChannel = -1;
    private String name;
    private String avatar;
    /** Register time, in milliseconds. */
    private long createTime;
    /** 0 man, 1 woman, else unknown. */
    private int gender = -1;
    /** Whether the user's Taobao account is bound (authorized). */
    private boolean tbAuth;
    /** The Taobao authorization page, while it is not bound. */
    private String secondAutoUrl;
    private String access_token;
    private boolean member;
    private String memberType;

    public String getMemberType() {
        return memberType;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getPhone() {
        return phone;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isTbAuth() {
        return tbAuth;
    }

    public String getSecondAutoUrl() {
        return secondAutoUrl;
    }
}
