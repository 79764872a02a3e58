/*
 * Singleton that saves any object as UTF-8 Gson JSON in the app's private files directory and
 * reads it back into a given class. Failures are printed and swallowed: a failed save is only
 * logged, and a failed or missing read yields null.
 */
package com.zallero.insurance.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 对象缓存：以 JSON 存入应用文件目录，下次启动先读出展示
 */
public class ObjectCacheUtils {

    public static final ObjectCacheUtils INSTANCE = new ObjectCacheUtils();

    private final Gson gson = new Gson();

    private ObjectCacheUtils() {
    }

    public void saveObject(Context context, String fileName, Object object) {
        try {
            // Files.write with default options truncates an existing file, so saving under the
            // same name replaces the previous object.
            Files.write(new File(context.getFilesDir(), fileName).toPath(),
                    gson.toJson(object).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under the name, or null when none was saved (or it can't be read).
     */
    public <T> T readObject(Context context, String fileName, Class<T> type) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            return gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
