/*
 * Implements the update library's HTTP interface with OkHttp. asyncGet and asyncPost build a
 * request and hand it to enqueue; download streams the file itself. OkHttp calls back on its
 * worker threads, so every result on that path is moved to the main thread through post. Errors
 * found while building a request are reported at once, on the caller's thread.
 */
package com.zallero.insurance.widget;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check's network access over OkHttp: GET with query parameters, POST as a form, and
 * the APK download. Every answer is delivered on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * One client shared by every instance, so connections and threads are reused across checks and
     * downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // Null for malformed or non-http(s) URLs; that error is reported straight away, not
        // through the main-thread handler.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError("bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The builder encodes each key and value into the query string.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty strings.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request;
        try {
            // The String overload of url throws IllegalArgumentException for an unusable URL,
            // which is reported as an error.
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e.getMessage());
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here on the worker thread, since reading blocks; a read
                    // failure goes down the same path as a network failure.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // A non-2xx answer becomes an error such as "HTTP 404", and its body is dropped.
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callBack.onResponse(body);
                        } else {
                            callBack.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // onBefore runs on the caller's thread, before any network work.
        callback.onBefore();
        final File target = new File(path, fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    if (body != null) {
                        // Closing the unused body releases its connection.
                        body.close();
                    }
                    final int code = response.code();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("HTTP " + code);
                        }
                    });
                    return;
                }
                // -1 when the server gives no length; progress is then never reported.
                final long total = body.contentLength();
                long done = 0;
                if (target.getParentFile() != null) {
                    // Creates any missing folders on the way to the target.
                    target.getParentFile().mkdirs();
                }
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // Example: 500 000 of 2 000 000 bytes gives 0.25. One update is posted
                            // per buffer read, at most 8 KB each.
                            final float progress = done / (float) total;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                }
                // Runs after the try block has closed both streams, so the file is complete when
                // onResponse gets it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(target);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
