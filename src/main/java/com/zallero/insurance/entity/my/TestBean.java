/*
 * Holds a title and an Integer opo, readable both through the accessors and directly as public
 * fields.
 */
package com.zallero.insurance.entity.my;

public class TestBean {
   public String title;
    public Integer opo;
    /**
     * Leaves both fields null; opo is boxed, so unboxing it while unset throws
     * NullPointerException.
     */
    public TestBean() {
    }

    public Integer getOpo() {
        return opo;
    }

    public String getTitle() {
        return title;
    }

    public void setOpo(Integer pOpo) {
        opo = pOpo;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }

    public TestBean(String pTitle, Integer pOpo) {
        title = pTitle;
        opo = pOpo;
    }
}
