package com.zallero.insurance.entity;

import android.view.View;

/**
 * A home grid entry: a tap runs url (a click handler) when set, else opens clazz.
 */
public class IndexEntity {

    private String name;
    private int img;
    private boolean needLogin;
    private Class<?> clazz;
    private View.OnClickListener url;

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public View.OnClickListener getUrl() {
        return url;
    }
}
