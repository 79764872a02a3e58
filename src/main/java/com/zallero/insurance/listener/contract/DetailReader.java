/*
 * Holds only a nested callback that receives a result string and may throw JSONException while
 * reading it.
 */
package com.zallero.insurance.listener.contract;

import org.json.JSONException;

public interface DetailReader {

    interface DetailResultCallback {
        void readDetailResult(String result) throws JSONException;
    }
}
