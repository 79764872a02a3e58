// Stand-in for PickerView (com.bigkoo.pickerview): the options-select listener (short name):
// the rows picked when the picker is confirmed.
package c.a.a.f;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
