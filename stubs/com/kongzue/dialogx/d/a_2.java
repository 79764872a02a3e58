/*
 * Thin class: DialogX's MaterialStyle under its shortened name (package style); n() is
 * MaterialStyle.style().
 */
package com.kongzue.dialogx.d;

import com.kongzue.dialogx.style.MaterialStyle;

public final class a_2 {

    private a_2() {
    }

    /** MaterialStyle.style() */
    public static MaterialStyle n() {
        return MaterialStyle.style();
    }
}
