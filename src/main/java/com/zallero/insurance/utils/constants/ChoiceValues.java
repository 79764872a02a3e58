/*
 * Groups three string constants, "0" to "2", in an annotation type kept at runtime and used only
 * as a constant holder.
 */
package com.zallero.insurance.utils.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ChoiceValues {
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
}
