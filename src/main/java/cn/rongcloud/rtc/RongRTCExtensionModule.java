/*
 * Plugs the RTC layer into the IM library as an extension module. It registers the four RTC
 * resource and user-state message classes and forwards connection-status changes and login events
 * to CenterManager. onCreate calls CenterManager.init with the context, while the other forwarding
 * callbacks go through CenterManager.getInstance(). The remaining callbacks do nothing.
 */
package cn.rongcloud.rtc;

import android.content.Context;

import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.RoomUserStateMessage;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibExtensionModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.HardwareResource;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * RTC模块接口
 */
public class RongRTCExtensionModule implements IMLibExtensionModule {

    private final static String TAG = "RongRTCExtensionModule";


    /**
     * 返回RTC相关的消息类型
     *
     * @return RTC资源消息类列表
     */
    @Override
    public List<Class<? extends MessageContent>> getMessageContentList() {
        // Builds a new list on each call, in the order publish, unpublish, modify and room user
        // state.
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(PublishResourceMessage.class);
        list.add(UnPublishResourceMessage.class);
        list.add(ModifyResourceMessage.class);
        list.add(RoomUserStateMessage.class);
        return list;
    }

    @Override
    public void onConnectStatusChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        FinLog.v(TAG, "onChanged() connectionStatus = " + connectionStatus);
        CenterManager.getInstance().onIMConnectChanged(connectionStatus);
    }

    @Override
    public void onCreate(Context context, String s) {
        CenterManager.init(context, s);
    }

    @Override
    public void onLogin(String s, String s1) {
        CenterManager.getInstance().onLogin(s, s1);
    }

    @Override
    public List<Class<? extends MessageContent>> getCmdMessageContentList() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public boolean onReceiveMessage(Message message, int nLeft, boolean hasPackage, int offline) {
        // Returns false for every message and handles none itself.
        return false;
    }

    @Override
    public boolean onRequestHardwareResource(HardwareResource.ResourceType resourceType) {
        // Returns false for every resource type.
        return false;
    }
}
