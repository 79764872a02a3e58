// Stand-in for PickerView (com.bigkoo.pickerview): the options-change listener d_2 under this name.
package c.a.a.f;

public interface OnOptionsSelectChangeListener extends d_2 {
}
