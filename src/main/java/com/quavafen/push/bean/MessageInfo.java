/*
 * A plain bean with one getter and setter per field. MessageInfoDao maps the fields to the
 * message_info columns, for example serverId to server_id and iconUrl to icon_url.
 */
package com.quavafen.push.bean;

/**
 * A push message as the server sends it and the push database stores it.
 */
public class MessageInfo {

    /** The user id of a message meant for everyone. */
    public static final String USERID_FOR_ALL = "all";

    /**
     * The local row id. insert does not write it, so the database assigns it, and findById fills
     * it from the id column.
     */
    private long id;
    /**
     * The server's id for the message. The server_id column is UNIQUE, so a second insert with the
     * same value stores nothing.
     */
    private String serverId;
    private String userId;
    private long time;
    private String title;
    private String content;
    private String iconUrl;
    private String responseParams;
    /**
     * clientStat, notifyType and passThrough are written by insert but not read back by findById,
     * so a found message has them at 0; iconUrl and responseParams come back null in the same way.
     */
    private int clientStat;
    private int notifyType;
    private int passThrough;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getResponseParams() {
        return responseParams;
    }

    public void setResponseParams(String responseParams) {
        this.responseParams = responseParams;
    }

    public int getClientStat() {
        return clientStat;
    }

    public void setClientStat(int clientStat) {
        this.clientStat = clientStat;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }
}
