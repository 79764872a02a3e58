// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The custom-layout
// listener: gets the picker's custom layout to bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
