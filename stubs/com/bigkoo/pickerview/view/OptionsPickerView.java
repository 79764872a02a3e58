// Stand-in for PickerView (com.bigkoo.pickerview): the options picker under its full name; the work is
// done by its short-named class a_2.
package com.bigkoo.pickerview.view;

public class OptionsPickerView extends a_2 {
    public OptionsPickerView(PickerOptions options) {
        super(options);
    }
}
