package cn.rongcloud.rtc;

import android.content.Context;

import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;

/**
 * 单例模式
 *
 */
public class RongRTCEngine implements EngineInterface {

    /**
     * The holder class is initialised on the first getInstance() call, so the engine is created
     * lazily and exactly once under the JVM's class-initialisation locking.
     */
    private static class SingleHolder {
        static RongRTCEngine instance = new RongRTCEngine();
    }

    /**
     * 通过这个获取单例对象
     *
     * @return RongRTCEngine
     */
    public static RongRTCEngine getInstance() {
        return SingleHolder.instance;
    }


    /**
     * 创建一个视频显示的窗口
     *
     * @param context 上下文
     * @return {@link RongRTCVideoView}
     */
    @Override
    public RongRTCVideoView createVideoView(Context context) {
        return CenterManager.getInstance().createVideoView(context);
    }

    /**
     * 加入房间
     *
     * @param room     房间Id
     * @param joinBack 加入房间回调
     */
    @Override
    public void joinRoom(final String room, final JoinRoomUICallBack joinBack) {
        // The public entry always joins as NORMAL. LIVE is reachable only through the private
        // overload.
        joinRoom(room, RongRTCConfig.RoomType.NORMAL, joinBack);
    }

    /**
     * 加入房间
     *
     * @param room     房间Id
     * @param roomType 房间类型 {@link RongRTCConfig.RoomType}
     * @param joinBack 加入房间回调
     */
    private void joinRoom(final String room, RongRTCConfig.RoomType roomType, final JoinRoomUICallBack joinBack) {
        CenterManager.getInstance().joinRoom(room, roomType, joinBack);
    }


    /**
     * 退出房间
     *
     * @param room     房间Id
     * @param resultBack 退出房间回调
     */
    @Override
    public void quitRoom(String room, RongRTCResultUICallBack resultBack) {
        CenterManager.getInstance().quitRoom(room, resultBack);
    }

    /**
     * 设置流服务地址
     *
     * @param url 流服务地址
     */
    @Override
    public void setMediaServerUrl(String url) {
        CenterManager.getInstance().setMediaServerUrl(url);
    }
}
