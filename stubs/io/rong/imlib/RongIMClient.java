/*
 * Stand-in for the RongCloud IM client library (no IM SDK or IM server can be had here).
 * It is a local, in-memory message store: connect(token) logs a user in (the user id is the
 * token's text before the first ':', or the whole token), a sent message is stored in the
 * sender's conversation and handed to the recipient's mailbox; the connected user's receive
 * listener gets what reaches its mailbox (at once, or on its next connect). Conversation lists,
 * history and unread counts are read from that store. Nothing is kept across processes.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final String TAG = "RongIMClient";

    public enum ErrorCode {
        NOT_INIT, PARAMETER_ERROR, NOT_CONNECTED
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * Told whenever a conversation of the connected user changes (sent, received, read).
     */
    public interface StoreListener {
        void onStoreChanged();
    }

    private static final RongIMClient instance = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appKey;
    private String currentUserId;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;
    private final List<StoreListener> storeListeners = new ArrayList<>();
    /** user id -> "type/targetId" -> conversation */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** user id + "/" + type + "/" + target id -> messages, oldest first */
    private final Map<String, List<Message>> history = new HashMap<>();
    /** user id -> received messages not yet handed to that user's receive listener */
    private final Map<String, List<Message>> mailboxes = new HashMap<>();
    /** object name -> registered content class, used to decode what a recipient gets */
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
    }

    /**
     * Registers a content class under the object name of its @MessageTag.
     */
    public void registerMessageType(Class<? extends MessageContent> type) {
        String objectName = Message.objectNameOf(type);
        if (objectName == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(objectName, type);
    }

    public void connect(final String token, final ConnectCallback callback) {
        if (context == null) {
            mainHandler.post(() -> callback.onError(ErrorCode.NOT_INIT));
            return;
        }
        if (TextUtils.isEmpty(token)) {
            mainHandler.post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        mainHandler.post(() -> {
            int colon = token.indexOf(':');
            currentUserId = colon > 0 ? token.substring(0, colon) : token;
            Log.i(TAG, "connected as " + currentUserId + " (app key " + appKey + ")");
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(currentUserId);
            deliverMailbox();
            notifyStoreChanged();
        });
    }

    public void disconnect() {
        if (currentUserId != null) {
            currentUserId = null;
            setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            notifyStoreChanged();
        }
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        this.connectionStatusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveMessageListener = listener;
    }

    public void addStoreListener(StoreListener listener) {
        storeListeners.add(listener);
    }

    public void removeStoreListener(StoreListener listener) {
        storeListeners.remove(listener);
    }

    /**
     * Stores the message in the sender's conversation and hands a copy, decoded from the
     * content's bytes, to the recipient of a private conversation.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getTargetId())) {
            if (callback != null) {
                mainHandler.post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            }
            return;
        }
        final String sender = currentUserId;
        message.setMessageId(nextMessageId++);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(sender);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (sender == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                mainHandler.post(() -> callback.onError(message, ErrorCode.NOT_CONNECTED));
            }
            return;
        }
        store(sender, message.getConversationType(), message.getTargetId(), message, false);
        if (callback != null) {
            callback.onAttached(message);
        }
        mainHandler.post(() -> {
            message.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                callback.onSuccess(message);
            }
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                handToRecipient(sender, message);
            }
            notifyStoreChanged();
        });
    }

    private void handToRecipient(String sender, Message sent) {
        String recipient = sent.getTargetId();
        Message received;
        if (recipient.equals(sender)) {
            // A note to oneself is already in the conversation; the listener still gets it.
            received = sent;
        } else {
            received = Message.obtain(sender, sent.getConversationType(), decodedCopy(sent.getContent()));
            received.setMessageId(nextMessageId++);
            received.setSenderUserId(sender);
            received.setMessageDirection(Message.MessageDirection.RECEIVE);
            received.setSentStatus(Message.SentStatus.SENT);
            received.setSentTime(sent.getSentTime());
            received.setReceivedTime(System.currentTimeMillis());
            store(recipient, received.getConversationType(), sender, received, true);
        }
        List<Message> mailbox = mailboxes.get(recipient);
        if (mailbox == null) {
            mailbox = new ArrayList<>();
            mailboxes.put(recipient, mailbox);
        }
        mailbox.add(received);
        if (recipient.equals(currentUserId)) {
            deliverMailbox();
        }
    }

    /**
     * The recipient's copy, decoded from the content's bytes by the class registered for its
     * object name; a type nobody registered reaches the recipient as the sender's object.
     */
    private MessageContent decodedCopy(MessageContent content) {
        Class<? extends MessageContent> type = messageTypes.get(Message.objectNameOf(content.getClass()));
        if (type == null) {
            return content;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }

    private void deliverMailbox() {
        List<Message> mailbox = mailboxes.remove(currentUserId);
        if (mailbox == null) {
            return;
        }
        for (int i = 0; i < mailbox.size(); i++) {
            if (receiveMessageListener != null) {
                receiveMessageListener.onReceived(mailbox.get(i), mailbox.size() - 1 - i);
            }
        }
    }

    private void store(String owner, Conversation.ConversationType type, String targetId, Message message, boolean received) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
        if ((flag & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        Map<String, Conversation> ofOwner = conversations.get(owner);
        if (ofOwner == null) {
            ofOwner = new LinkedHashMap<>();
            conversations.put(owner, ofOwner);
        }
        String key = type.getName() + "/" + targetId;
        Conversation conversation = ofOwner.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            ofOwner.put(key, conversation);
        }
        conversation.setLatestMessage(message);
        if (received && (flag & MessageTag.ISCOUNTED) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        List<Message> messages = history.get(owner + "/" + key);
        if (messages == null) {
            messages = new ArrayList<>();
            history.put(owner + "/" + key, messages);
        }
        messages.add(message);
    }

    /**
     * The connected user's conversations, latest first; empty when no one is connected.
     */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        if (currentUserId != null && conversations.containsKey(currentUserId)) {
            list.addAll(conversations.get(currentUserId).values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /**
     * The connected user's messages in one conversation, oldest first.
     */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = history.get(currentUserId + "/" + type.getName() + "/" + targetId);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            if (wanted.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null || !conversations.containsKey(currentUserId)) {
            return;
        }
        Conversation conversation = conversations.get(currentUserId).get(type.getName() + "/" + targetId);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            notifyStoreChanged();
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    private void notifyStoreChanged() {
        for (StoreListener listener : new ArrayList<>(storeListeners)) {
            listener.onStoreChanged();
        }
    }
}
