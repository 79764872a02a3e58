// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The custom-layout
// listener (short name): gets the picker's custom layout to bind its buttons.
package c.a.a.f;

import android.view.View;

public interface a_2 {
    void a(View v);
}
