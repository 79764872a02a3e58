// Stand-in for PickerView (com.bigkoo.pickerview): OptionsPickerBuilder under this package's name.
package c.a.a.d;

import android.content.Context;

import c.a.a.f.e_2;

public class OptionsPickerBuilder extends com.bigkoo.pickerview.builder.OptionsPickerBuilder {
    public OptionsPickerBuilder(Context context, e_2 listener) {
        super(context, listener);
    }
}
