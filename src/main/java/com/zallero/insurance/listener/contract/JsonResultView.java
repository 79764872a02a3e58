/*
 * Single callback that hands its implementer a result as an org.json JSONObject.
 */
package com.zallero.insurance.listener.contract;

import org.json.JSONObject;

public interface JsonResultView {

    void onJsonResult(JSONObject result);
}
