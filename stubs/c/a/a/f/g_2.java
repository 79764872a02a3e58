// Stand-in for PickerView (com.bigkoo.pickerview): the time-select listener (short name): the date
// picked when the picker is confirmed.
package c.a.a.f;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void onTimeSelect(Date date, View v);
}
