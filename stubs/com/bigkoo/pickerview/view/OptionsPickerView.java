// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The options picker:
// up to three linked wheels of options (the second and third lists follow the row of the one
// before); confirming reports the picked rows.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    /** Wheels that do not follow each other (setNPicker). */
    private boolean linked = true;
    private List<?> nOptions2Items;
    private List<?> nOptions3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        for (int i = 0; i < 3; i++) {
            final NumberPicker wheel = addWheel(cyclic[i]);
            final int level = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (linked && level == 0) {
                        fill(1, 0);
                    }
                    if (linked && level <= 1) {
                        fill(2, 0);
                    }
                    if (mPickerOptions.optionsSelectChangeListener != null) {
                        mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(value(0), value(1), value(2));
                    }
                }
            });
            wheels[i] = wheel;
        }
        for (NumberPicker wheel : wheels) {
            wheel.setVisibility(NumberPicker.GONE);
        }
    }

    /** The text of an option: its getPickerViewText() where it has one, else toString(). */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (!(item instanceof CharSequence)) {
            try {
                Method m = item.getClass().getMethod("getPickerViewText");
                Object text = m.invoke(item);
                return text == null ? "" : text.toString();
            } catch (ReflectiveOperationException ignored) {
                // no such method: toString below
            }
        }
        return item.toString();
    }

    private List<?> itemsOf(int level) {
        int o1 = value(0);
        int o2 = value(1);
        if (level == 0) {
            return options1Items;
        }
        if (!linked) {
            return level == 1 ? nOptions2Items : nOptions3Items;
        }
        if (level == 1) {
            return options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
        }
        if (options3Items != null && o1 < options3Items.size()) {
            List<? extends List<?>> second = options3Items.get(o1);
            return second != null && o2 < second.size() ? second.get(o2) : null;
        }
        return null;
    }

    private int value(int level) {
        NumberPicker wheel = wheels[level];
        return wheel.getVisibility() == NumberPicker.VISIBLE ? wheel.getValue() : 0;
    }

    private void fill(int level, int select) {
        NumberPicker wheel = wheels[level];
        List<?> items = itemsOf(level);
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(NumberPicker.GONE);
            if (level < 2) {
                fill(level + 1, 0);
            }
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(select, texts.length - 1)));
        wheel.setVisibility(NumberPicker.VISIBLE);
        if (level < 2) {
            fill(level + 1, 0);
        }
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Three linked lists. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                  List<? extends List<? extends List<?>>> options3Items) {
        this.linked = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(0, 0);
    }

    /** Three lists that do not follow each other. */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        this.linked = false;
        this.options1Items = options1Items;
        this.nOptions2Items = options2Items;
        this.nOptions3Items = options3Items;
        fill(0, 0);
    }

    public void setSelectOptions(int option1) {
        fill(0, option1);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), clickView);
        }
    }
}
