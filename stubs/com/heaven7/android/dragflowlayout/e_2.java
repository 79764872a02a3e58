/*
 * Stand-in for the dragflowlayout library's DragAdapter under its shortened name (library not
 * served): b() is the item layout, c(view, index, item) binds an item to its view, a(view) reads
 * the item back from a view.
 */
package com.heaven7.android.dragflowlayout;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class e_2<T> {

    /** getItemLayoutId() */
    public abstract int b();

    /** onBindData(itemView, index, data) */
    public abstract void c(View itemView, int index, T data);

    /** getData(itemView) */
    @NonNull
    public abstract T a(View itemView);
}
