package com.zallero.insurance.entity;

import android.view.View;

/**
 * A home grid entry: a tap runs url (a click handler) when set, else opens clazz.
 */
public class IndexEntity {

    private View.OnClickListener url;
    private Class<?> clazz;
    private String name;
    private int img;
    private boolean needLogin;

    public View.OnClickListener getUrl() {
        return url;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
