/*
 * Stand-in for PickerView's option-data interface under its shortened name (the library is not
 * served): an option that gives the text the picker shows for it.
 */
package c.e.b;

public interface a_2 {

    String getPickerViewText();
}
