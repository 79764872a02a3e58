// Stand-in for PickerView (com.bigkoo.pickerview): the time picker under its full name; the work is
// done by its short-named class b_2.
package com.bigkoo.pickerview.view;

public class TimePickerView extends b_2 {
    public TimePickerView(PickerOptions options) {
        super(options);
    }
}
