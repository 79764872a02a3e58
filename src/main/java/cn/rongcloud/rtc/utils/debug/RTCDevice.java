/*
 * Holds process-wide codec and audio settings behind a lazily created singleton. The codec flags
 * and color values are static, while the audio source, the OpenSL ES flag and the custom camera
 * parameters live on the single instance. setCodecConfig applies a local map and blocks later
 * server values, while setServerConfig applies a JSON string only until a local map has been
 * applied. release restores the defaults and lets server settings apply again.
 */
package cn.rongcloud.rtc.utils.debug;

import android.media.MediaRecorder;
import android.text.TextUtils;

import cn.rongcloud.rtc.utils.FinLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RTCDevice {

    private final static String TAG = "RTCDevice";
    /**
     * setUserCustomizedCameraParameter replaces the whole contents, and the getter returns this
     * same map, so callers see later replacements.
     */
    private Map<String, String> mUserCustomizedCameraParameter = new HashMap<>();
    private static int enCodeColor;
    private static int deCodeColor;
    /**
     * These flag defaults hold until a local map or a server string overrides them, and release
     * restores them.
     */
    private static boolean hwEncode = true;
    private static boolean hwDecode = true;
    private static boolean isTexture = true;
    private static boolean highProfile = true;
    private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    private boolean blacklistDeviceForOpenSLESUsage = true;

    public boolean isBlacklistDeviceForOpenSLESUsage() {
        return blacklistDeviceForOpenSLESUsage;
    }

    public void setBlacklistDeviceForOpenSLESUsage(boolean useOpsles) {
        FinLog.i(TAG, "blacklistDeviceForOpenSLESUsage :" + useOpsles);
        blacklistDeviceForOpenSLESUsage = useOpsles;
    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialization ensures it is created once.
     */
    private static class SingleHolder {
        static RTCDevice rtcDevice = new RTCDevice();
    }

    public static RTCDevice getInstance() {
        return RTCDevice.SingleHolder.rtcDevice;
    }

    public boolean isHighProfile() {
        return highProfile;
    }

    public boolean isHwEncode() {
        return hwEncode;
    }

    public boolean isHwDecode() {
        return hwDecode;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getEnCodeColor() {
        return enCodeColor;
    }

    public int getDeCodeColor() {
        return deCodeColor;
    }

    public boolean isTexture() {
        return isTexture;
    }

    public String getMediaCodecInfo() {
        return RTCCodecInfo.getMediaCodecInfo();
    }

    public void setUserCustomizedCameraParameter(Map<String, String> map) {
        if (mUserCustomizedCameraParameter != null) {
            mUserCustomizedCameraParameter.clear();
            // A null argument makes putAll throw after the old entries have already been cleared.
            mUserCustomizedCameraParameter.putAll(map);
        }
    }

    public Map<String, String> getmUserCustomizedCameraParameter() {
        return mUserCustomizedCameraParameter;
    }

    /**
     * Stays true while server settings may still be applied; setCodecConfig clears it and release
     * sets it back.
     */
    private boolean mServerConfigState = true;

    /**
     * Each value must already have the right boxed type: Boolean for the flags, and Integer for
     * the colors and the audio source. Unknown keys are ignored.
     */
    public void setCodecConfig(Map<String, Object> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        // Cleared before any entry is applied, so even a map whose entries all fail still blocks
        // later server settings.
        mServerConfigState = false;
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                switch (next.getKey()) {
                    case CodecCofig.hwDecode:
                        hwDecode = (Boolean) next.getValue();
                        break;
                    case CodecCofig.hwEncode:
                        hwEncode = (Boolean) next.getValue();
                        break;
                    case CodecCofig.enCodeColor:
                        enCodeColor = (int) next.getValue();
                        break;
                    case CodecCofig.deCodeColor:
                        deCodeColor = (int) next.getValue();
                        break;
                    case CodecCofig.isTexture:
                        isTexture = (boolean) next.getValue();
                        break;
                    case CodecCofig.highProfile:
                        highProfile = (boolean) next.getValue();
                        break;
                    case CodecCofig.audioSource:
                        audioSource = (int) next.getValue();
                        break;
                }
            }
        } catch (Exception e) {
            // A value of the wrong type throws ClassCastException, which ends the loop. Entries
            // handled before it, in the map's iteration order, keep their new values.
            FinLog.e(TAG, "setCodecConfig error :" + e.getMessage());
        }
        FinLog.i(TAG, "highProfile :" + highProfile + " , hwEncode :" + hwEncode + " , hwDecode :" + hwDecode + " , enCodeColor :" + enCodeColor
                + " , deCodeColor :" + deCodeColor + " , isTexture :" + isTexture);
    }

    public static class CodecCofig {
        public static final String hwDecode = "hwDecode";
        public static final String hwEncode = "hwEncode";
        public static final String enCodeColor = "enCodeColor";
        public static final String deCodeColor = "deCodeColor";
        public static final String isTexture = "isTexture";
        public static final String highProfile = "highProfile";
        public static final String audioSource = "audioSource";
    }

    /**
     * Expects every value as a string. Flags become true only for "1", so "0", "true" or "yes" all
     * give false, and color values are parsed as integers. A non-string value or an unparsable
     * number is caught below: fields set earlier in this call stay changed and later ones are left
     * untouched.
     */
    public void setServerConfig(String config) {
        if (!mServerConfigState) {
            FinLog.e(TAG, "Use local settings.");
            return;
        }
        if (TextUtils.isEmpty(config)) {
            FinLog.e(TAG, "Configuration information is empty.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has("hwEncode")) {
                hwEncode = ((String) jsonObject.get("hwEncode")).equals("1");
            }

            if (jsonObject.has("hwDecode")) {
                hwDecode = ((String) jsonObject.get("hwDecode")).equals("1");
            }

            if (jsonObject.has("encodeColor")) {
                String enCodeColorStr = (String) jsonObject.get("encodeColor");
                // Example: "21" gives 21 and "-1" gives -1, while "abc" throws
                // NumberFormatException.
                enCodeColor = enCodeColorStr.equals("-1") ? -1 : Integer.valueOf(enCodeColorStr);
            }

            if (jsonObject.has("decodeColor")) {
                String deCodeColorStr = (String) jsonObject.get("decodeColor");
                deCodeColor = deCodeColorStr.equals("-1") ? -1 : Integer.valueOf(deCodeColorStr);
            }

            if (jsonObject.has("isTexture")) {
                isTexture = ((String) jsonObject.get("isTexture")).equals("1");
            }

            if (jsonObject.has("mimeType")) {
                String mimeType = (String) jsonObject.get("mimeType");
            }

            if (jsonObject.has("highProfile")) {
                highProfile = ((String) jsonObject.get("highProfile")).equals("1");
            }

            if (jsonObject.has("openslEs")) {
                blacklistDeviceForOpenSLESUsage = ((String) jsonObject.get("openslEs")).equals("1");
            }

            FinLog.i(TAG, "Use server settings . highProfile :" + highProfile + " , hwEncode :" + hwEncode + " , hwDecode :"
                    + hwDecode
                    + " , enCodeColor :" + enCodeColor
                    + " , deCodeColor :" + deCodeColor
                    + " , isTexture :" + isTexture);
        } catch (Exception e) {
            e.printStackTrace();
            FinLog.e(TAG, "setServerConfig error :" + e.getMessage());
        }
    }

    /**
     * Resets each setting to its field default and lets server settings apply again; the user
     * camera parameter map is left as it is.
     */
    public void release(){
        blacklistDeviceForOpenSLESUsage = true;
        highProfile = true;
        hwEncode = true;
        hwDecode = true;
        enCodeColor = 0;
        deCodeColor = 0;
        isTexture = true;
        mServerConfigState = true;
        audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }

    private RTCDevice() {
    }

}
