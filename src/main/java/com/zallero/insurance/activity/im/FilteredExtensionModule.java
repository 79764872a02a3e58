/*
 * Takes the input plugins that DefaultExtensionModule offers for a conversation type and drops
 * every AudioPlugin and VideoPlugin, so call buttons do not appear in any conversation.
 */
package com.zallero.insurance.activity.im;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

/**
 * The extension module for conversation.
 */
public class FilteredExtensionModule extends DefaultExtensionModule {


    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> moduleList = super.getPluginModules(conversationType);
        // Removing through the ListIterator lets the list shrink while it is walked without a
        // ConcurrentModificationException. It edits the list returned by super in place.
        ListIterator<IPluginModule> iterator = moduleList.listIterator();
        while (iterator.hasNext()) {
            IPluginModule pluginModule = iterator.next();
            if (pluginModule instanceof AudioPlugin || pluginModule instanceof VideoPlugin) {
                iterator.remove();
            }
        }
        return moduleList;
    }
}
