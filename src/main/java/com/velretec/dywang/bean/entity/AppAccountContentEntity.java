/*
 * One post of an account, with fields that match the keys of a post in the portal's getColumn
 * reply. Every field is a String, the reply count too, and this class gives only getters.
 */
package com.velretec.dywang.bean.entity;

/**
 * 账号发布的内容
 */
public class AppAccountContentEntity extends BaseEntity {

    private String title;
    private String content;
    private String time;
    private String uname;
    private String header;
    private String image_url;
    private String reply_all_count;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUname() {
        return uname;
    }

    public String getHeader() {
        return header;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getReply_all_count() {
        return reply_all_count;
    }
}
