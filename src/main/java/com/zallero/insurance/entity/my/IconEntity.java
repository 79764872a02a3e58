/*
 * Holds a title, an int popUrl and a selection flag; the constructor sets only title and popUrl.
 */
package com.zallero.insurance.entity.my;

public class IconEntity {
    private String title;
    private int popUrl;
    /**
     * Boxed Boolean stays null until setSelect runs, so unboxing getSelect() into a boolean before
     * then throws NullPointerException.
     */
    private Boolean isSelect;
    public IconEntity(String pTitle, int pPopUrl) {
        title = pTitle;
        popUrl = pPopUrl;
    }


    public int getPopUrl() {
        return popUrl;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setPopUrl(int pPopUrl) {
        popUrl = pPopUrl;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }
}
