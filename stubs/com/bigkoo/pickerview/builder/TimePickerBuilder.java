// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. Sets up a time
// picker (the short-named setters are the same builder's, as the callers name them).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

import c.a.a.f.a_2;
import c.a.a.f.f_2;
import c.a.a.f.g_2;

public class TimePickerBuilder {

    protected final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, g_2 listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    /** setDate */
    public TimePickerBuilder k(Calendar date) {
        return setDate(date);
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    /** setRangDate */
    public TimePickerBuilder v(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    public TimePickerBuilder setLayoutRes(int res, a_2 listener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = listener;
        return this;
    }

    /** setLayoutRes */
    public TimePickerBuilder q(int res, a_2 listener) {
        return setLayoutRes(res, listener);
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    /** setType */
    public TimePickerBuilder H(boolean[] type) {
        return setType(type);
    }

    /** setTimeSelectChangeListener */
    public TimePickerBuilder C(f_2 listener) {
        mPickerOptions.timeSelectChangeListener = listener;
        return this;
    }

    /** setCyclic */
    public TimePickerBuilder c(boolean cyclic) {
        mPickerOptions.cyclic1 = cyclic;
        return this;
    }

    /** isDialog */
    public TimePickerBuilder e(boolean isDialog) {
        mPickerOptions.isDialog = isDialog;
        return this;
    }

    /** setOutSideCancelable */
    public TimePickerBuilder d(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /** isCenterLabel: one unit label beside each wheel (false: the unit on every row) */
    public TimePickerBuilder t(boolean isCenterLabel) {
        mPickerOptions.isCenterLabel = isCenterLabel;
        return this;
    }

    /** setLabel */
    public TimePickerBuilder p(String year, String month, String day, String hours, String mins, String seconds) {
        mPickerOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** setDividerColor */
    public TimePickerBuilder m(int color) {
        mPickerOptions.dividerColor = color;
        return this;
    }

    /** setSubmitText */
    public TimePickerBuilder y(String text) {
        mPickerOptions.textContentConfirm = text;
        return this;
    }

    /** setCancelText */
    public TimePickerBuilder i(String text) {
        mPickerOptions.textContentCancel = text;
        return this;
    }

    /** setTitleText */
    public TimePickerBuilder G(String text) {
        mPickerOptions.textContentTitle = text;
        return this;
    }

    /** setContentTextSize */
    public TimePickerBuilder w(int size) {
        mPickerOptions.textSizeContent = size;
        return this;
    }

    /** setTitleSize */
    public TimePickerBuilder F(int size) {
        mPickerOptions.textSizeTitle = size;
        return this;
    }

    /** setSubCalSize */
    public TimePickerBuilder j(int size) {
        mPickerOptions.textSizeSubmitCancel = size;
        return this;
    }

    /** setTitleColor */
    public TimePickerBuilder E(int color) {
        mPickerOptions.textColorTitle = color;
        return this;
    }

    /** setSubmitColor */
    public TimePickerBuilder x(int color) {
        mPickerOptions.textColorConfirm = color;
        return this;
    }

    /** setCancelColor */
    public TimePickerBuilder h(int color) {
        mPickerOptions.textColorCancel = color;
        return this;
    }

    /** setTitleBgColor */
    public TimePickerBuilder D(int color) {
        mPickerOptions.bgColorTitle = color;
        return this;
    }

    /** setBgColor of the wheels */
    public TimePickerBuilder g(int color) {
        mPickerOptions.bgColorWheel = color;
        return this;
    }

    /** setTextColorCenter */
    public TimePickerBuilder z(int color) {
        mPickerOptions.textColorCenter = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }

    /** build */
    public TimePickerView b() {
        return build();
    }
}
