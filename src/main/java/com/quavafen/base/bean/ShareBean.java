/*
 * A plain holder of share data with a getter and a setter for each field. All fields are strings,
 * so style and platform are compared as text: for example "1", not 1. Nothing here checks that the
 * values match the described styles or platforms.
 */
package com.quavafen.base.bean;

/**
 * What a page shares: a link (style "0") or a picture (style "1", imgUrl holds its Base64), and
 * where ("platWx", "platWxCircle").
 */
public class ShareBean {

    /**
     * Null when the JSON names no style; only "0" and "1" are described.
     */
    private String shareStyle;
    private String title;
    private String content;
    private String url;
    private String imgUrl;
    private String platform;

    public String getShareStyle() {
        return shareStyle;
    }

    public void setShareStyle(String shareStyle) {
        this.shareStyle = shareStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
