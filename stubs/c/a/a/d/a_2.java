// Stand-in for PickerView (com.bigkoo.pickerview): OptionsPickerBuilder under its short name.
package c.a.a.d;

import android.content.Context;

import c.a.a.f.e_2;

public class a_2 extends com.bigkoo.pickerview.builder.OptionsPickerBuilder {
    public a_2(Context context, e_2 listener) {
        super(context, listener);
    }
}
