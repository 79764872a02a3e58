/*
 * Defines five public string constants, plannerinfo through dynamicShare, so callers can use these
 * literals by name. The class holds no state.
 */
package com.zallero.insurance.activity.eva;

public class EvaConstants {
    public static final String PLANNER_INFO = "plannerinfo";
    public static final String ANSWER_INFO = "answerinfo";
    public static final String ABOUT_EVA = "abouteva";
    public static final String INVITE = "invite";
    public static final String DYNAMIC_SHARE = "dynamicShare";
}
