/*
 * Builds log tags for room operations from a library or app prefix, an operation tag and a kind
 * suffix, then hands each tag with a key list and values to FwLog.write. Plain reports are written
 * at level 4 and error reports at level 2, and every write passes 4096 as the second argument. The
 * key string, such as "roomId|code", names the values that follow it, in order.
 */
package cn.rongcloud.rtc.utils;

import io.rong.common.fwlog.FwLog;

public class ReportUtil {
    public static final String PREFIX_LIB = "L-";

    /**
     * Pipe-separated names for the two values passed after it: roomId first, code second.
     */
    public static final String KEY_ROOMIDCODE = "roomId|code";
    public static final String KEY_CODE = "code";
    public static final String KEY_ROOMID = "roomId";

    public static final String SUFFIX_ERROR = "-E";
    public static final String SUFFIX_OPERATION = "-O";
    public static final String SUFFIX_RESULT = "-R";
    public static final String SUFFIX_STATUS = "-S";
    public static final String SUFFIX_TASK = "-T";

    public static final String TAG_JOINROOM = "joinRoom";
    public static final String TAG_LEAVEROOM = "leaveRoom";
    public static final String TAG_PUBLISH = "publishAVStream";
    public static final String TAG_UNPUBLISH = "unpublishAVStream";
    public static final String TAG_SUBSCRIBE = "subscribeAVStreams";
    public static final String TAG_UNSUBSCRIBE = "unsubscribeAVStreams";
    public static final String TAG_RESETICE = "resetICE";

    public static void report(String tag, String keys, Object... args) {
        write(4, tag, keys, args);
    }

    public static void reportE(String tag, String keys, Object... args) {
        write(2, tag + SUFFIX_ERROR, keys, args);
    }

    /**
     * Joins the parts without separators, so libReport(TAG_JOINROOM, SUFFIX_RESULT, ...) logs
     * under "L-joinRoom-R" at level 4.
     */
    public static void libReport(String libTag, String opTag, String keys, Object... args) {
        ReportUtil.report(PREFIX_LIB + libTag + opTag, keys, args);
    }

    /**
     * Example: libReportE(TAG_PUBLISH, "r1", 5) writes the tag "L-publishAVStream-E" at level 2,
     * with keys roomId|code and values r1, 5.
     */
    public static void libReportE(String libTag, String roomId, int code) {
        write(2, PREFIX_LIB + libTag + SUFFIX_ERROR, KEY_ROOMIDCODE, roomId, code);
    }


    public static void appReport(String appTag, String opTag, String keys, Object... args) {
        ReportUtil.report(PREFIX_APP + appTag + opTag, keys, args);
    }

    public static void appReportE(String libTag, String roomId, int code) {
        write(2, PREFIX_APP + libTag + SUFFIX_ERROR, KEY_ROOMIDCODE, roomId, code);
    }

    /**
     * Uses the same tag shape with "-R", but goes through report, so it is written at level 4
     * rather than 2.
     */
    public static void appReportR(String libTag, String roomId, int code) {
        ReportUtil.report(PREFIX_APP + libTag + SUFFIX_RESULT, KEY_ROOMIDCODE, roomId, code);
    }

    private static void write(int level, String tag, String keys, Object... args) {
        FwLog.write(level, 4096, tag, keys, args);
    }

    /**
     * This is a compile-time constant, so the methods above can use it even though it is declared
     * after them.
     */
    public static final String PREFIX_APP = "A-";
}
