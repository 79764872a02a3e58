// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The time picker:
// wheels for the shown parts of a date (year, month, day, hour, minute, second) within the range; confirming
// reports the date.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = addWheel(options.cyclic1);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int value = index == 1 ? newVal - 1 : newVal;
                    if (index == 0 || index == 1) {
                        // keep the day within the new month
                        int day = current.get(Calendar.DAY_OF_MONTH);
                        current.set(Calendar.DAY_OF_MONTH, 1);
                        current.set(FIELDS[index], value);
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        current.set(FIELDS[index], value);
                    }
                    clamp();
                    refresh();
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                    }
                }
            });
            wheels[i] = wheel;
            if (options.labels != null && i < options.labels.length && options.labels[i] != null) {
                final String unit = options.labels[i];
                if (options.isCenterLabel) {
                    // one unit label beside the wheel
                    TextView label = new TextView(context);
                    label.setText(unit);
                    label.setTextColor(options.textColorCenter);
                    label.setGravity(Gravity.CENTER);
                    wheelsRow.addView(label);
                } else {
                    // the unit on every row of the wheel
                    wheel.setFormatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(int value) {
                            return value + unit;
                        }
                    });
                }
            }
        }
        refresh();
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void refresh() {
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {
                {startYear, endYear},
                {1, 12},
                {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23},
                {0, 59},
                {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            int value = current.get(FIELDS[i]);
            wheel.setValue(i == 1 ? value + 1 : value);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
