/*
 * Reads parts of a URL string. getOrigin rebuilds the protocol, host and any non-default port
 * through java.net.URL. The query helpers split the text after the last '?' into a map with
 * lowercased keys and decoded values. getQueryParam looks a name up in that map, so the name must
 * be given in lowercase to match.
 */
package com.zallero.insurance.utils;

import com.blankj.utilcode.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
    public static String getOrigin(String url){
        URL aURL = null;
        try {
            aURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Malformed input yields an empty string rather than an exception.
            return "";
        }
        String host = aURL.getHost();  // 获取主机名
        if (aURL.getPort() != -1 && aURL.getPort() != aURL.getDefaultPort()) {
            host = host + ":" + aURL.getPort();
        }
        String  p = aURL.getProtocol();
        LogUtils.d("host:"+p+"://"+host);
        return p+"://"+host;
    }

    /**
     * 获取URL参数里某个参数值
     */
    public static String getQueryParam(String url , String param){
        Map<String, String> params = parseQuery(url);
        // Null when the name is absent.
        return params.get(param);
    }

    private static String extractQuery(String url) {
        // Case is kept here; parseQuery lowercases only the keys.
        String space = url.trim();
        String[] items = space.split("[?]");
        int length = space.length();
        String query = null;
        // Input of one character or less, or with no '?', leaves the query null.
        if (length > 1) {
            if (items.length > 1) {
                // The loop keeps only the last piece, so with several '?' only the text after the
                // final one counts.
                for (int i = 1; i < items.length; i++) {
                    query = items[i];
                }
            }
        }
        return query;
    }

    public static Map<String, String> parseQuery(String url) {
        Map<String, String> parameters = new HashMap<>();
        String qs = extractQuery(url);
        if (qs == null) {
            return parameters;
        }
        String[] segs = qs.split("[&]");
        for (String seg : segs) {
            // Splitting on the first '=' only; "a=b=c" gives a → "b=c".
            String[] kv = seg.split("[=]", 2);
            // Values are URL-decoded, so '+' becomes a space, and a later duplicate key overwrites
            // an earlier one.
            if (kv.length > 1) {
                try {
                    parameters.put(kv[0].toLowerCase(), URLDecoder.decode(kv[1],"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parameters.put("e","e");
                }
            } else if(!kv[0].isEmpty()){
                parameters.put(kv[0].toLowerCase(), "");
            }
        }
        return parameters;
    }
}
