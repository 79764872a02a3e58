/*
 * Holds two integer code constants as fields of a runtime-retained annotation type.
 */
package com.zallero.insurance.utils.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IntCodes {
     int CODE_123 = 123;
     int CODE_124 = 124;
}
