// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. Sets up an options
// picker (the short-named setters are the same builder's, as the callers name them).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import c.a.a.f.d_2;
import c.a.a.f.e_2;

public class OptionsPickerBuilder {

    protected final PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, e_2 listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(d_2 listener) {
        mPickerOptions.optionsSelectChangeListener = listener;
        return this;
    }

    /** setOptionsSelectChangeListener */
    public OptionsPickerBuilder r(d_2 listener) {
        return setOptionsSelectChangeListener(listener);
    }

    public OptionsPickerBuilder setLayoutRes(int res, c.a.a.f.a_2 listener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = listener;
        return this;
    }

    /** setSubmitText */
    public OptionsPickerBuilder z(String text) {
        mPickerOptions.textContentConfirm = text;
        return this;
    }

    /** setCancelText */
    public OptionsPickerBuilder h(String text) {
        mPickerOptions.textContentCancel = text;
        return this;
    }

    /** setTitleText */
    public OptionsPickerBuilder G(String text) {
        mPickerOptions.textContentTitle = text;
        return this;
    }

    /** setSubCalSize: text size of the confirm and cancel buttons */
    public OptionsPickerBuilder x(int size) {
        mPickerOptions.textSizeSubmitCancel = size;
        return this;
    }

    /** setTitleSize */
    public OptionsPickerBuilder F(int size) {
        mPickerOptions.textSizeTitle = size;
        return this;
    }

    /** setTitleColor */
    public OptionsPickerBuilder E(int color) {
        mPickerOptions.textColorTitle = color;
        return this;
    }

    /** setSubmitColor */
    public OptionsPickerBuilder y(int color) {
        mPickerOptions.textColorConfirm = color;
        return this;
    }

    /** setCancelColor */
    public OptionsPickerBuilder g(int color) {
        mPickerOptions.textColorCancel = color;
        return this;
    }

    /** setTitleBgColor */
    public OptionsPickerBuilder D(int color) {
        mPickerOptions.bgColorTitle = color;
        return this;
    }

    /** setDividerColor */
    public OptionsPickerBuilder l(int color) {
        mPickerOptions.dividerColor = color;
        return this;
    }

    /** setTextColorCenter */
    public OptionsPickerBuilder A(int color) {
        mPickerOptions.textColorCenter = color;
        return this;
    }

    /** setContentTextSize */
    public OptionsPickerBuilder i(int size) {
        mPickerOptions.textSizeContent = size;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mPickerOptions.cyclic1 = cyclic1;
        mPickerOptions.cyclic2 = cyclic2;
        mPickerOptions.cyclic3 = cyclic3;
        return this;
    }

    /** setCyclic */
    public OptionsPickerBuilder j(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        return setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mPickerOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(mPickerOptions);
    }

    /** build */
    public OptionsPickerView a() {
        return build();
    }
}
