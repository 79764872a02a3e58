/*
 * Stand-in for the RongCloud IM kit's default extension module (no IM SDK is served here). Its
 * plugins are the internal modules' ones (the call kit's, once InternalModuleManager is loaded),
 * in a new list that callers may change.
 */
package io.rong.imkit;

import io.rong.imkit.manager.InternalModuleManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>(InternalModuleManager.getInstance().getInternalPlugins(conversationType));
    }
}
