package com.zallero.insurance.entity.target;

public class TimesBean {
    public String title;
    /**
     * The false default is always overwritten, because the only constructor assigns this field.
     */
    public boolean isShowBlue = false;
    public TimesBean(String pTitle, boolean pIsShowBlue) {
        title = pTitle;
        isShowBlue = pIsShowBlue;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowBlue() {
        return isShowBlue;
    }

    public void setShowBlue(boolean pShowBlue) {
        isShowBlue = pShowBlue;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }

    /**
     * toString returns only title, so anything that renders this through toString shows just
     * that text.
     */
    @Override
    public String toString() {
        return title;
    }
}
