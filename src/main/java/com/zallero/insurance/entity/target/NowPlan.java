/*
 * Holds a public tatie label and four int figures named planFirstPremOfW, planStandPremOfW,
 * firstPremOfW and standPremOfW.
 */
package com.zallero.insurance.entity.target;

public class NowPlan {
    /**
     * Public, so it can be read or replaced without going through the accessors.
     */
    public String tatie;
    private int planFirstPremOfW;
    private int planStandPremOfW;
    private int firstPremOfW;
    private int standPremOfW;

    /**
     * All four figures are ints in one constructor, so argument order matters: NowPlan("a", 10,
     * 20, 5, 8) yields planFirst 10, planStand 20, first 5 and stand 8.
     */
    public NowPlan(String pTatie, int pPlanFirstPremOfW, int pPlanStandPremOfW, int pFirstPremOfW, int pStandPremOfW) {
        tatie = pTatie;
        planFirstPremOfW = pPlanFirstPremOfW;
        planStandPremOfW = pPlanStandPremOfW;
        firstPremOfW = pFirstPremOfW;
        standPremOfW = pStandPremOfW;
    }
    /**
     * Leaves tatie null and every figure 0 until the setters run.
     */
    public NowPlan() {
    }
    public int getFirstPremOfW() {
        return firstPremOfW;
    }

    public int getPlanFirstPremOfW() {
        return planFirstPremOfW;
    }

    public int getPlanStandPremOfW() {
        return planStandPremOfW;
    }

    public int getStandPremOfW() {
        return standPremOfW;
    }

    public String getTatie() {
        return tatie;
    }

    public void setFirstPremOfW(int pFirstPremOfW) {
        firstPremOfW = pFirstPremOfW;
    }

    public void setPlanFirstPremOfW(int pPlanFirstPremOfW) {
        planFirstPremOfW = pPlanFirstPremOfW;
    }

    public void setPlanStandPremOfW(int pPlanStandPremOfW) {
        planStandPremOfW = pPlanStandPremOfW;
    }

    public void setStandPremOfW(int pStandPremOfW) {
        standPremOfW = pStandPremOfW;
    }

    public void setTatie(String pTatie) {
        tatie = pTatie;
    }
}
