/*
 * Holds two strings, lefttext and righttext, and a havenext flag, all set together by the
 * constructor and changeable afterwards through setters.
 */
package com.zallero.insurance.entity.eva;

public class PlannerHomeInfoBean {
    private String lefttext;
    private String righttext;
    /**
     * Boxed Boolean, so it may be null; unboxing a null into a boolean condition throws
     * NullPointerException.
     */
    private Boolean havenext;

    public PlannerHomeInfoBean(String lefttext, String righttext, Boolean havenext) {
        this.lefttext = lefttext;
        this.righttext = righttext;
        this.havenext = havenext;
    }

    public Boolean getHavenext() {
        return havenext;
    }

    public String getLefttext() {
        return lefttext;
    }

    public String getRighttext() {
        return righttext;
    }

    public void setHavenext(Boolean havenext) {
        this.havenext = havenext;
    }

    public void setLefttext(String lefttext) {
        this.lefttext = lefttext;
    }

    public void setRighttext(String righttext) {
        this.righttext = righttext;
    }
}
