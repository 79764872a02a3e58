/*
 * Groups fixed string keys as public constants so every caller uses the same spelling of each
 * value.
 */
package com.zallero.insurance.activity.eva;

public class EvaKeys {

    /**
     * These values are all lowercase, while DYNAMIC_SHARE's value is camel-case.
     */
    public static final String PLANNER_INFO = "plannerinfo";

    public static final String ANSWER_INFO = "answerinfo";

    /**
     * 关于eva
     */
    public static final String ABOUT_EVA = "abouteva";

    /**
     * 邀请
     */
    public static final String INVITE = "invite";

    /**
     * 动态分享
     */
    public static final String DYNAMIC_SHARE="dynamicShare";
}
