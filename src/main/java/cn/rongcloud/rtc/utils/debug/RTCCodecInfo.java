/*
 * Produces a JSON description of the media codecs the device reports, listing each codec's
 * supported MIME types and, for each type, its color formats with a readable alias.
 * getMediaCodecInfo walks MediaCodecList and uses getCodecCapabilities to name each format. It
 * logs the whole string through show and then returns it; any failure other than the per-type one
 * returns the empty string.
 */
package cn.rongcloud.rtc.utils.debug;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class RTCCodecInfo {
    private static final String TAG = "RTCCodecInfo";
    /**
     * These format values are kept as local constants so the switch below can give them names;
     * they are matched exactly as written.
     */
    private static final int COLOR_FormatYUV420Flexible = 0x7F420888;
    private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
    private static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
    private static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02;
    private static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;

    /**
     * Returns a name for each listed format and otherwise "0x" plus the lowercase hex value, so
     * 100 becomes "0x64".
     */
    private static String getCodecCapabilities(int colorFormat) {
        String color = null;
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                color = "COLOR_FormatYUV420Planar";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                color = "COLOR_FormatYUV420SemiPlanar";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface:
                color = "COLOR_FormatSurface";
                break;
            case COLOR_FormatYUV420Flexible:
                color = "COLOR_FormatYUV420Flexible";
                break;
            case COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka:
                color = "COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka";
                break;
            case COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka:
                color = "COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka";
                break;
            case COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka:
                color = "COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka";
                break;
            case COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m:
                color = "COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                color = "COLOR_TI_FormatYUV420PackedSemiPlanar";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                color = "COLOR_QCOM_FormatYUV420SemiPlanar";
                break;
            default:
                color = "0x" + Integer.toHexString(colorFormat);
        }
        return color;
    }

    public static String getMediaCodecInfo() {
        JSONArray array = new JSONArray();
        try {
            // The output has the shape [{codecName, mediaTypes:[{mimeType, colorFormats:[{color,
            // alias}]}]}]; a null codec info is skipped entirely.
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                JSONObject codecs = new JSONObject();
                if (codecInfo != null) {
                    codecs.put("codecName", codecInfo.getName());
                    JSONArray mediaTypes = new JSONArray();
                    for (String type : codecInfo.getSupportedTypes()) {
                        JSONObject mediaType = new JSONObject();
                        mediaType.put("mimeType", type);
                        try {
                            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type);
                            JSONArray capab = new JSONArray();
                            if (capabilities != null) {
                                for (int color : capabilities.colorFormats) {
                                    JSONObject capability = new JSONObject();
                                    capability.put("color", color);
                                    capability.put("alias", getCodecCapabilities(color));
                                    capab.put(capability);
                                }
                            }
                            mediaType.put("colorFormats", capab);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        mediaTypes.put(mediaType);
                    }
                    codecs.put("mediaTypes", mediaTypes);
                    array.put(codecs);
                }
            }
            // Logs before returning so the full list reaches logcat even if the caller ignores the
            // string.
            show(array.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, such as a JSONException, drops everything gathered so far.
            return "";
        }
        return array.toString();
    }


    /**
     * Example: a 9000-character string is logged as pieces starting at 0, 4000 and 8000, the last
     * holding 1000 characters. Each piece is trimmed, so whitespace at a split point is lost, and
     * an empty string logs nothing.
     */
    public static void show(String content) {
        final String tag = TAG;
        String trimmed = content.trim();
        // log in chunks of 4000 characters
        for (int i = 0; i < trimmed.length(); i += 4000) {
            if (i + 4000 < trimmed.length())
                Log.i(tag, trimmed.substring(i, i + 4000).trim());
            else
                Log.i(tag, trimmed.substring(i).trim());
        }
    }
}
