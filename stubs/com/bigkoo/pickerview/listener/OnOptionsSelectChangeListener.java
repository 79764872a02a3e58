// Stand-in for PickerView (com.bigkoo.pickerview): the options-change listener (c.a.a.f.d_2) under its
// full name. Callers implement either onOptionsSelectChanged or the short a; each hands on to the other.
package com.bigkoo.pickerview.listener;

import c.a.a.f.d_2;

public interface OnOptionsSelectChangeListener extends d_2 {

    default void onOptionsSelectChanged(int options1, int options2, int options3) {
        a(options1, options2, options3);
    }

    @Override
    default void a(int options1, int options2, int options3) {
        onOptionsSelectChanged(options1, options2, options3);
    }
}
