/*
 * Stand-in for the dragflowlayout library's DragAdapter (library not served): getItemLayoutId() is
 * the item layout, onBindData(view, index, item) binds an item to its view, getData(view) reads
 * the item back from a view.
 */
package com.heaven7.android.dragflowlayout;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int index, T data);

    @NonNull
    public abstract T getData(View itemView);
}
