// Stand-in for PickerView (com.bigkoo.pickerview): the custom-layout listener (c.a.a.f.a_2) under its full name.
package com.bigkoo.pickerview.listener;

import c.a.a.f.a_2;

public interface CustomListener extends a_2 {
}
