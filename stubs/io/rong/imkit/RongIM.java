/*
 * Stand-in for the RongCloud IM kit's entry point (no IM SDK or IM server can be had here).
 * It hands on to the local in-memory store in io.rong.imlib.RongIMClient and keeps what the kit
 * adds on top: message item providers by content class, user info (provider and cache), the
 * current user's info attached to outgoing messages, the send listener and unread listeners.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public enum SentMessageErrorCode {
        NOT_INIT, PARAMETER_ERROR, NOT_CONNECTED;

        static SentMessageErrorCode of(RongIMClient.ErrorCode errorCode) {
            return valueOf(errorCode.name());
        }
    }

    private static final RongIM instance = new RongIM();
    private static final TextMessageItemProvider textProvider = new TextMessageItemProvider();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> unreadListeners = new LinkedHashMap<>();
    private final Map<OnReceiveUnreadCountChangedListener, Integer> reportedUnread = new HashMap<>();
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private OnSendMessageListener sendMessageListener;

    private RongIM() {
        RongIMClient.getInstance().addStoreListener(this::reportUnreadCounts);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.getInstance().init(context, appKey);
        RongIMClient.getInstance().registerMessageType(TextMessage.class);
        templates.put(TextMessage.class, textProvider);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    /**
     * The provider renders the content class named by its @ProviderTag.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    /**
     * The provider registered for a content class; the text provider for a class without one.
     */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        IContainerItemProvider.MessageProvider<?> provider = templates.get(contentClass);
        return provider != null ? provider : textProvider;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.getInstance().setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /**
     * Puts the info in the cache under its user id; a null info changes nothing.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * From the cache, else from the user info provider (cached when it was registered so);
     * null when neither knows the user.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                refreshUserInfoCache(info);
            }
        }
        return info;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * The send listener may replace the message (null cancels it) before it is sent, and hears
     * the outcome afterwards.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        Message toSend = listener != null ? listener.onSend(message) : message;
        if (toSend == null) {
            return;
        }
        MessageContent content = toSend.getContent();
        if (messageAttachedUserInfo && currentUserInfo != null && content != null && content.getUserInfo() == null) {
            content.setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
                if (listener != null) {
                    listener.onSent(m, null);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
                if (listener != null) {
                    listener.onSent(m, SentMessageErrorCode.of(errorCode));
                }
            }
        });
    }

    /**
     * The listener hears the unread count of these conversation types now and on every change.
     */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListeners.put(listener, types);
        reportedUnread.remove(listener);
        reportUnreadCounts();
    }

    private void reportUnreadCounts() {
        for (Map.Entry<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> entry
                : new LinkedHashMap<>(unreadListeners).entrySet()) {
            int count = RongIMClient.getInstance().getUnreadCount(entry.getValue());
            Integer reported = reportedUnread.get(entry.getKey());
            if (reported == null || reported != count) {
                reportedUnread.put(entry.getKey(), count);
                entry.getKey().onMessageIncreased(count);
            }
        }
    }
}
