/*
 * Callbacks that DataListPresenter drives on a list screen. They deliver a whole list, or one page
 * of it with its page number and page count, then signal that a load has ended or pass a message.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.presenter.DataListPresenter;

import java.util.List;

/**
 * View of DataListPresenter (the X*Fragment lists).
 */
public interface PagedListView<T> extends IView<DataListPresenter> {

    void showList(List<T> list);

    void showPagedList(List<T> list, int pageNo, int pageCount);

    void onLoadComplete();

    void showMessage(String msg);
}
