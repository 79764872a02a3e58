/*
 * Converts between JSON and Java objects with Gson, sharing one pretty-printing instance that
 * leaves HTML characters unescaped for serialising and parsing.
 */
package com.zallero.insurance.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    private static Gson gson = new GsonBuilder()
            //格式化输出
            .setPrettyPrinting()
            //禁止Html转码
            .disableHtmlEscaping()
            .create();

    /**
     * Map转json格式
     *
     * @return json
     */
    public static <T> String toJsonMap(Map<String, T> dataMap) {
        // A fresh default Gson is built here, so the output is compact and HTML characters are
        // escaped, unlike toJson2.
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        return json;
    }

    public static String toJson2(Object o) {

        return gson.toJson(o);
    }

    public static <T> List<T> parseList(String o, Class<T> cls) {
        if (!TextUtils.isEmpty(o)) {
            // TypeToken builds List<cls> at runtime, so elements become cls instances rather than
            // generic maps.
            return gson.fromJson(o, TypeToken.getParameterized(List.class, cls).getType());
        }
        // Null or empty input gives null, not an empty list; parseObject does the same.
        return null;
    }

    public static <T> T parseObject(String o, Class<T> cls) {
        if (!TextUtils.isEmpty(o)) {
            return gson.fromJson(o, cls);
        }
        return null;
    }

    public static <T> List<T> parseArray(String str, Class<T> cls) {
        JsonParser parser = new JsonParser();
        // There is no empty check here, and input whose root is not an array makes getAsJsonArray
        // throw.
        JsonArray array = parser.parse(str).getAsJsonArray();
        List list = new ArrayList();
        for (JsonElement e : array
        ) {
            list.add(gson.fromJson(e, cls));
        }
        return list;
    }
}
