/*
 * Static wrappers over the system clipboard, reached through the app Context from Utils.getApp().
 * The copy methods replace the primary clip with one item holding text, an Intent or a Uri. The
 * getters read the first item of the current clip and return null when there is none. Each call
 * looks the service up again, so no state is kept.
 */
package com.zallero.insurance.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

public final class ClipboardHelper {
    /**
     * Throws so the class is only used through its static methods.
     */
    private ClipboardHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void clearClipboard() {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            try {
                // Puts the current clip back and then sets null text; any exception from the
                // service is swallowed, so this call never throws.
                ClipData clipData = manager.getPrimaryClip();
                manager.setPrimaryClip(clipData);
                manager.setText(null);
            } catch (Exception ignore) {
            }
        }
    }

    public static void copyIntent(Intent intent) {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "intent" only describes the clip; the getters here read the item, not the
        // label.
        manager.setPrimaryClip(ClipData.newIntent("intent", intent));
    }

    public static void copyText(CharSequence text) {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyUri(Uri uri) {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // newUri takes the ContentResolver so the clip can record the Uri's MIME types.
        manager.setPrimaryClip(
                ClipData.newUri(Utils.getApp().getContentResolver(), "uri", uri)
        );
    }

    public static Intent getClipboardIntent() {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // Null also comes back when the first item holds no Intent, e.g. plain text copied
            // elsewhere.
            return clipData.getItemAt(0).getIntent();
        }
        return null;
    }

    public static CharSequence getClipboardText() {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // coerceToText turns a Uri or Intent item into text as well, so any item kind yields a
            // result.
            return clipData.getItemAt(0).coerceToText(Utils.getApp());
        }
        return null;
    }

    public static Uri getClipboardUri() {
        ClipboardManager manager =
                (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            return clipData.getItemAt(0).getUri();
        }
        return null;
    }
}
