/*
 * Callbacks for a type list: the rows arrive as an org.json JSONArray, or onNoType is called with
 * no data.
 */
package com.zallero.insurance.listener.contract;

import org.json.JSONArray;

public interface TypeListView {

    void onDataSuccess(JSONArray array);

    void onNoType();
}
