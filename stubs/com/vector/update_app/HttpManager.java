/*
 * Stand-in for the update-app library's HttpManager (not served): the network access an update
 * check needs, implemented by the app (UpdateAppHttpUtil) over its own HTTP client.
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    /** GET url with params; the response text or the error goes to callBack. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST url with params as a form; the response text or the error goes to callBack. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into path/fileName, telling callback the progress and the file. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        /** progress 0..1 of total bytes */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
