/*
 * One account record with four string fields. Each instance backs one pager page in
 * MyFragmentPagerAdapter, where like_name is used as the tab title and the whole entity is passed
 * to that page's fragment. It is serializable through BaseEntity.
 */
package com.velretec.dywang.bean.entity;

/**
 * App账号
 */

public class AppAccountEntity extends BaseEntity {

    private String sort_app;
    private String uid;
    private String like_name;
    private String type;

    public String getSort_app() {
        return sort_app;
    }

    public void setSort_app(String sort_app) {
        this.sort_app = sort_app;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLike_name() {
        return like_name;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
