// Stand-in for PickerView (com.bigkoo.pickerview): the options-select listener (c.a.a.f.e_2) under its
// full name. Callers implement either onOptionsSelect or the short a; each hands on to the other.
package com.bigkoo.pickerview.listener;

import android.view.View;

import c.a.a.f.e_2;

public interface OnOptionsSelectListener extends e_2 {

    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }

    @Override
    default void a(int options1, int options2, int options3, View v) {
        onOptionsSelect(options1, options2, options3, v);
    }
}
