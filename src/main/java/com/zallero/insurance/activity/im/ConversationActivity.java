/*
 * Hosts a one-to-one chat. bindView reads the "id" and "title" extras and installs a user info
 * provider and a send listener on the RongIM SDK. It then attaches a ConversationFragment pointed
 * at a conversation URI and shows the title. The send listener reports each successfully sent
 * message to the app's server as a short summary through sendLastMessage. The messageSent flag is
 * shared between that listener and the network callback, and it stops further reports once one
 * save has succeeded. onDestroy removes the listener from the SDK singleton and resets the flag.
 */
package com.zallero.insurance.activity.im;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.TaskApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.MessageContentBean;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 会话页面
 */
public class ConversationActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvCenter;

    /**
     * Set to true only by a successful saveChat response. While it is true, onSent skips
     * reporting, and onDestroy sets it back to false.
     */
    private boolean messageSent = false;

    private String conversationId,conversationTitle,draftSummary,draftUserId;
    private Conversation.ConversationType conversationType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK holds the listener globally, and that anonymous listener refers to this
        // activity. Clearing it here stops later sends from calling into a destroyed activity.
        RongIM.getInstance().setSendMessageListener(null);
        messageSent = false;
    }

    @Override
    public void bindView() {
        conversationId = getIntent().getStringExtra("id");
        conversationTitle = getIntent().getStringExtra("title");
        // Both SDK hooks are registered before the fragment is created, so onSent already sees the
        // first message sent from it.
        registerUserInfoProvider();
        registerSendListener();
        // The URI has scheme rong and the app's package name as host. Its path is conversation
        // followed by the lower-cased private type name, with the conversation id as targetId and
        // a fixed title. The toolbar shows the passed title instead.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", conversationId)
                .appendQueryParameter("title", "会话").build();
        UriFragment fragment = new ConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        // commit is asynchronous, so the URI set right after it is already in place before the
        // fragment is attached.
        fragment.setUri(uri);

        tvCenter.setText(conversationTitle);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 监听消息发送完成
     */
    private void registerSendListener(){
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                // Hands the message back unchanged, so sending goes ahead as normal.
                LogUtils.e("aaa",message.getSentStatus());
                return message;
            }

            @Override
            public boolean onSent(Message message,
                                  RongIM.SentMessageErrorCode sentMessageErrorCode) {
                LogUtils.e("aaa",sentMessageErrorCode+"");
                // A null error code means the send succeeded. Failed sends, and any send after a
                // report has been saved, are not reported.
                if (sentMessageErrorCode==null&&!messageSent) {
                    String lastMessage = "";
                    // Voice, share and image messages get a fixed label, and RC:ShareMsg is the
                    // tag of RCImageTextMessage. For any other type, the encoded bytes are parsed
                    // as JSON into MessageContentBean and its content value becomes the summary.
                    if (message.getObjectName().equals("RC:VcMsg")){
                        lastMessage = "[语音]";
                    }else if (message.getObjectName().equals("RC:ShareMsg")){
                        lastMessage = "[分享]";
                    }else if (message.getObjectName().equals("RC:ImgMsg")){
                        lastMessage = "[图片]";
                    }else{
                        // new String(byte[]) decodes with the platform default charset, which is
                        // UTF-8 on Android.
                        String contentm = new String(message.getContent().encode());
                        MessageContentBean bean = JSON.parseObject(contentm,MessageContentBean.class);
                        lastMessage = bean.getContent();
                    }
                    // For a message sent in a private chat, the target id is the other party, and
                    // the server receives it as userid.
                    String userid = message.getTargetId();
                    LogUtils.e("aaa",lastMessage+userid);
                    sendLastMessage(lastMessage, userid);
                }
                return false;
            }
        });

    }

    /**
     * 注册用户信息提供者
     */
    private void registerUserInfoProvider(){
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // Every lookup returns null after asking the SDK to refresh with null, so this
                // provider supplies no user details. The true argument tells the SDK to cache user
                // info.
                RongIM.getInstance().refreshUserInfoCache(null);
                return null;
            }
        },true);
    }

    private void sendLastMessage(String lastMessage,String id) {
        Map<String, String> params= new HashMap<>();
        params.put("userid",id);
        params.put("lastMessage",lastMessage);
        // An error is only logged, which leaves messageSent false so the next successful send
        // tries again. A success sets messageSent, which stops all later reports until the
        // activity is destroyed.
        new TaskApi().saveChat(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                LogUtils.e("aaa",e.getMessage());
            }
            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                messageSent = true;
            }
        }, params);
    }
}
