/*
 * Stand-in for the RongCloud IM kit's extension module type (no IM SDK is served here): gives
 * the plugins of the conversation screen's extension bar.
 */
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
