/*
 * Holds three string code constants as implicitly static final fields of a runtime-retained
 * annotation type.
 */
package com.zallero.insurance.utils.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringCodes {
     String CODE_0 = "0";
     String CODE_1 = "1";
     String CODE_2 = "2";
}
