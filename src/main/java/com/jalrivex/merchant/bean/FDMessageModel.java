/*
 * Holds one message as plain fields with setters and no logic; only content and createTime also
 * have getters. readStatus and sendStatus are ints that default to 0, while the string fields
 * default to null.
 */
package com.jalrivex.merchant.bean;

public class FDMessageModel {
    private String content;
    private String createTime;
    private String id;
    private String messageId;
    private String messageType;
    /**
     * Held as an int with no getter; it stays 0 until setReadStatus runs.
     */
    private int readStatus;
    private String receiveUserId;
    private int sendStatus;
    private String title;

    /**
     * Returns the stored text unchanged, with no trimming or formatting.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
