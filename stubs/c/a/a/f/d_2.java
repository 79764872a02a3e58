// Stand-in for PickerView (com.bigkoo.pickerview): the options-change listener (short name):
// the rows under the wheels while they turn.
package c.a.a.f;

public interface d_2 {
    void a(int options1, int options2, int options3);
}
