// Stand-in for PickerView (com.bigkoo.pickerview): TimePickerBuilder under its short name.
package c.a.a.d;

import android.content.Context;

import c.a.a.f.g_2;

public class b_2 extends com.bigkoo.pickerview.builder.TimePickerBuilder {
    public b_2(Context context, g_2 listener) {
        super(context, listener);
    }
}
