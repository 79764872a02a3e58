/*
 * Stand-in for PickerView's option-data interface (its wheel view library com.contrarywind; not
 * served): an option that gives the text the picker shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
