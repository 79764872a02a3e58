/*
 * Stand-in for the RongCloud call kit's video call plugin (no IM SDK is served here; the call
 * engines stay out of the build): a tap says that calls are not available on this device.
 */
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment) {
        Toast.makeText(currentFragment.requireContext(), "本机不支持通话", Toast.LENGTH_SHORT).show();
    }
}
