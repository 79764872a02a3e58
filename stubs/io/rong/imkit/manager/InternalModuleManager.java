/*
 * Stand-in for the RongCloud IM kit's internal module manager (no IM SDK is served here). The
 * internal module is the call kit: onLoaded() makes its audio and video call plugins available
 * to private, group and discussion conversations.
 */
package io.rong.imkit.manager;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class InternalModuleManager {
    private static final InternalModuleManager instance = new InternalModuleManager();
    private boolean loaded;

    public static InternalModuleManager getInstance() {
        return instance;
    }

    public void onLoaded() {
        loaded = true;
    }

    public List<IPluginModule> getInternalPlugins(Conversation.ConversationType type) {
        List<IPluginModule> plugins = new ArrayList<>();
        if (loaded && (type == Conversation.ConversationType.PRIVATE
                || type == Conversation.ConversationType.GROUP
                || type == Conversation.ConversationType.DISCUSSION)) {
            plugins.add(new AudioPlugin());
            plugins.add(new VideoPlugin());
        }
        return plugins;
    }
}
