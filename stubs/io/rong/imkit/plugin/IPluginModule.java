/*
 * Stand-in for the RongCloud IM kit's plugin type (no IM SDK is served here): an action shown
 * in the conversation screen's extension bar.
 */
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment);
}
