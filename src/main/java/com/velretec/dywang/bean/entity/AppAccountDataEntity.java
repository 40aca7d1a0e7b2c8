/*
 * Data payload for AppAccountListModel. It holds the accounts in two groups.
 */
package com.velretec.dywang.bean.entity;

import java.util.List;

public class AppAccountDataEntity extends BaseEntity {

    /**
     * Either list stays null unless a setter or deserialization assigns it.
     */
    private List<AppAccountEntity> myApps;
    private List<AppAccountEntity> otherApps;

    public List<AppAccountEntity> getMyApps() {
        return myApps;
    }

    public void setMyApps(List<AppAccountEntity> myApps) {
        this.myApps = myApps;
    }

    public List<AppAccountEntity> getOtherApps() {
        return otherApps;
    }

    public void setOtherApps(List<AppAccountEntity> otherApps) {
        this.otherApps = otherApps;
    }
}
