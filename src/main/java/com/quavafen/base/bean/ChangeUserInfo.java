package com.quavafen.base.bean;

/**
 * A change of the user's data; only the fields that are set change.
 */
public class ChangeUserInfo {

    private String head_image_base64;
    private String nickname;
    private Integer gender;

    public void setHead_image_base64(String head_image_base64) {
        this.head_image_base64 = head_image_base64;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
