package com.valvoza.shop.webcore.core.bridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The URLs of the bridge. The page's script (assets/webcore_bridge.js) navigates a hidden frame
 * to QUEUE_HAS_MESSAGE when it queued messages, and to RETURN_DATA + name + "/" + URI-encoded
 * data to answer the javascript: call WebViewJavascriptBridge.name().
 */
public class BridgeUtils {

    public static final String SCHEME = "vzbridge://";
    public static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    public static final String RETURN_DATA = SCHEME + "return/";
    public static final String BRIDGE_JS = "webcore_bridge.js";

    /**
     * "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue", the id its answer
     * comes back under.
     */
    public static String extractCallbackId(String jsUrl) {
        String call = jsUrl;
        int paren = call.indexOf('(');
        if (paren >= 0) {
            call = call.substring(0, paren);
        }
        return call.substring(call.lastIndexOf('.') + 1);
    }

    /**
     * "vzbridge://return/_fetchQueue/%5B%5D" gives "_fetchQueue".
     */
    public static String extractResponseId(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * "vzbridge://return/_fetchQueue/%5B%5D" gives "[]".
     */
    public static String extractResponseData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return null;
        }
        try {
            return URLDecoder.decode(rest.substring(slash + 1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return rest.substring(slash + 1);
        }
    }

    /**
     * Runs the bridge script from assets in the page.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String jsContent = assetFile2Str(view.getContext(), path);
        view.loadUrl("javascript:" + jsContent);
    }

    /**
     * Joins the lines of the asset, so the script must end its statements with ';'.
     */
    public static String assetFile2Str(Context context, String path) {
        StringBuilder sb = new StringBuilder();
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line comments would swallow the rest of the joined script.
                if (!line.trim().startsWith("//")) {
                    sb.append(line.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
