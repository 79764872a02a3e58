package com.zallero.insurance.entity.target;

public class TimesBean {
    public String titlesa;
    /**
     * The false default is always overwritten, because the only constructor assigns this field.
     */
    public boolean isShowBlue = false;
    public TimesBean(String pTitlesa, boolean pIsShowBlue) {
        titlesa = pTitlesa;
        isShowBlue = pIsShowBlue;
    }

    public String getTitlesa() {
        return titlesa;
    }

    public boolean isShowBlue() {
        return isShowBlue;
    }

    public void setShowBlue(boolean pShowBlue) {
        isShowBlue = pShowBlue;
    }

    public void setTitlesa(String pTitlesa) {
        titlesa = pTitlesa;
    }

    /**
     * toString returns only titlesa, so anything that renders this through toString shows just
     * that text.
     */
    @Override
    public String toString() {
        return titlesa;
    }
}
