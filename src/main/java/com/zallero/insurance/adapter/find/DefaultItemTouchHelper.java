/*
 * An ItemTouchHelper that only passes the given callback to the library helper.
 */
package com.zallero.insurance.adapter.find;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {
    public DefaultItemTouchHelper(@NonNull Callback callback) {
        super(callback);
    }
}
