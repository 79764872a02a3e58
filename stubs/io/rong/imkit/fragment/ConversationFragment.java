/*
 * Stand-in for the RongCloud IM kit's conversation screen (no IM SDK is served here): the
 * messages of one conversation from the local store, each drawn by the provider registered for
 * its content (RongIM.registerMessageTemplate), the plugins of the registered extension modules,
 * and an input box that sends a text message. Showing the conversation marks it read.
 */
package io.rong.imkit.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends UriFragment implements RongIMClient.StoreListener {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<UIMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private ListView listView;
    private LinearLayout pluginBar;
    private EditText input;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        // Only a tap on a message is handled here, and it goes to the provider of the message's
        // content; the real kit also opens a long-press menu of message actions such as copy and
        // delete, which this stub has no listener for.
        listView.setOnItemClickListener((parent, view, position, id) -> onMessageClick(view, position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pluginBar = new LinearLayout(inflater.getContext());
        root.addView(pluginBar);
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        conversationType = Conversation.ConversationType.setValue(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        pluginBar.removeAllViews();
        // Each plugin becomes a button in a bar that is always shown, while the real kit puts
        // plugins on a board that opens from the plus button of its input extension.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button button = new Button(requireContext());
                button.setText(plugin.obtainTitle(requireContext()));
                button.setOnClickListener(v -> plugin.onClick(this));
                pluginBar.addView(button);
            }
        }
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addStoreListener(this);
        refresh();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeStoreListener(this);
        super.onStop();
    }

    @Override
    public void onStoreChanged() {
        refresh();
    }

    private void refresh() {
        if (targetId == null || listView == null) {
            return;
        }
        messages.clear();
        // The whole stored history is reloaded on every refresh, while the real kit loads a page
        // of recent messages and fetches older ones when the list is pulled down.
        for (Message message : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId)) {
            messages.add(UIMessage.obtain(message));
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) {
            return;
        }
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onMessageClick(View item, int position) {
        UIMessage message = messages.get(position);
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
        provider.onItemClick(((ViewGroup) item).getChildAt(1), position, message.getContent(), message);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessage().getMessageId();
        }

        /**
         * Each row is a sender line over the provider's own view, made anew (providers keep
         * their holders in the view's tag, so rows of other types can't be reused).
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            UIMessage message = messages.get(position);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            TextView sender = new TextView(parent.getContext());
            sender.setTextColor(Color.GRAY);
            sender.setText(senderName(message));
            row.addView(sender);
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
            View view = provider.newView(parent.getContext(), row);
            provider.bindView(view, position, message.getContent(), message);
            row.addView(view);
            return row;
        }

        private String senderName(UIMessage message) {
            UserInfo info = message.getContent().getUserInfo();
            if (info == null && message.getSenderUserId() != null) {
                info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            }
            return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : String.valueOf(message.getSenderUserId());
        }
    }
}
