/*
 * Stand-in for the Umeng share SDK's share request (no share platform is reachable here).
 * share() tells the listener onStart, then hands the text of the media to the platform's app
 * through UMShareAPI; where that app is not installed the listener gets onError saying so.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        String shared = media != null ? media.toShareText() : text;
        UMShareAPI.get(activity).share(activity, platform, shared, listener);
    }
}
