// Stand-in for PickerView (com.bigkoo.pickerview): the time-change listener (short name): the date
// under the wheels while they turn.
package c.a.a.f;

import java.util.Date;

public interface f_2 {
    void a(Date date);
}
