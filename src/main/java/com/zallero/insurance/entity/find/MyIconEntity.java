/*
 * Pairs an icon resource id with a sort value, and the only constructor requires both, so no
 * instance can be made without them.
 */
package com.zallero.insurance.entity.find;

public class MyIconEntity {
    private int resourceId;//icon资源id
    private int sort;//排序
    public MyIconEntity(int resourceId,int sort){
        this.resourceId=resourceId;
        this.sort=sort;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getSort() {
        return sort;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
