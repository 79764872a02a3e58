// Stand-in for PickerView (com.bigkoo.pickerview): the options-select listener e_2 under this name.
package c.a.a.f;

public interface OnOptionsSelectListener extends e_2 {
}
