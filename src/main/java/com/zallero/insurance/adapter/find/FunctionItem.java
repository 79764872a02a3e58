package com.zallero.insurance.adapter.find;

import java.io.Serializable;

/**
 * One entry of the function grid: a section title (isTitle) or a function with its id, title,
 * icon, link and colour. isSelect marks a function already in "my functions".
 */
public class FunctionItem implements Serializable {
    public boolean isTitle;
    public boolean isSelect;
    private int id;
    private String title;
    private String icon;
    private String url;
    private String color;

    public FunctionItem() {
    }

    /**
     * A section title (isTitle true) or a plain function named title.
     */
    public FunctionItem(String title, boolean isTitle) {
        this.title = title;
        this.isTitle = isTitle;
    }

    public FunctionItem(String title, boolean isSelect, String icon, String color) {
        this.title = title;
        this.isSelect = isSelect;
        this.icon = icon;
        this.color = color;
    }

    /**
     * The function's id on the server (0 for entries made on the device).
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
