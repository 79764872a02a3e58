/*
 * Thin class: utilcode's ArrayUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.ArrayUtils.
 */
package com.blankj.utilcode.util;

import java.util.List;

public final class e_2 {

    private e_2() {
    }

    /** ArrayUtils.asList */
    @SafeVarargs
    public static <T> List<T> M(T... array) {
        return ArrayUtils.asList(array);
    }
}
