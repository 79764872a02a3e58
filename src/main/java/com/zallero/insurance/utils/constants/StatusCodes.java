/*
 * Holds two integer status codes as constants inside an annotation type kept at runtime and used
 * only as a holder.
 */
package com.zallero.insurance.utils.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
     * 描述：状态码
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface StatusCodes {
        public static final int FIRST_CODE = 123;
        public static final int SECOND_CODE = 124;
    }
