// Stand-in for PickerView (com.bigkoo.pickerview): the time-select listener (c.a.a.f.g_2) under its full name.
package com.bigkoo.pickerview.listener;

import c.a.a.f.g_2;

public interface OnTimeSelectListener extends g_2 {
}
