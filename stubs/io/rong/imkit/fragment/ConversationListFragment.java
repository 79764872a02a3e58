/*
 * Stand-in for the RongCloud IM kit's conversation list (no IM SDK is served here): the
 * connected user's conversations from the local store, latest first, with a summary of the last
 * message and the unread count. A tap opens the conversation the way the kit does, by a
 * rong://<package>/conversation/<type>?targetId=...&title=... view intent.
 */
package io.rong.imkit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment implements RongIMClient.StoreListener {
    private final List<Conversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            Conversation conversation = conversations.get(position);
            // A row here is plain text: the title, the summary and any unread count. The real
            // kit's list rows also show an avatar and the time of the last message.
            String text = titleOf(conversation) + "\n" + summaryOf(conversation.getLatestMessage());
            if (conversation.getUnreadMessageCount() > 0) {
                text += "  (" + conversation.getUnreadMessageCount() + ")";
            }
            view.setText(text);
            return view;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(conversations.get(position)));
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addStoreListener(this);
        onStoreChanged();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeStoreListener(this);
        super.onStop();
    }

    @Override
    public void onStoreChanged() {
        conversations.clear();
        // The order is only what getConversationList gives, latest first, while the real kit also
        // puts conversations set on top ahead of the rest.
        conversations.addAll(RongIMClient.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
    }

    private String titleOf(Conversation conversation) {
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        Message latest = conversation.getLatestMessage();
        if (info == null && latest != null && latest.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            info = latest.getContent().getUserInfo();
        }
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : conversation.getTargetId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private String summaryOf(Message message) {
        if (message == null) {
            return "";
        }
        MessageContent content = message.getContent();
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        CharSequence summary = provider.getContentSummary(content);
        return summary != null ? summary.toString() : "[" + message.getObjectName() + "]";
    }

    private void open(Conversation conversation) {
        Uri uri = Uri.parse("rong://" + requireContext().getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(conversation.getConversationType().getName())
                .appendQueryParameter("targetId", conversation.getTargetId())
                .appendQueryParameter("title", titleOf(conversation)).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(requireContext().getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ConversationList", "no activity handles " + uri);
        }
    }
}
