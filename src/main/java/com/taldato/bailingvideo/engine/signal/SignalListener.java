/*
 * Callbacks through which signaling events reach the engine; SignalTransferManager receives one
 * instance and hands the same instance to its ChannelRequest and MediaSender.
 */
package com.taldato.bailingvideo.engine.signal;

import com.taldato.bailingvideo.BlinkEngine;
import com.blink.IceCandidate;
import com.blink.SessionDescription;

public interface SignalListener {
	public void onSendResult(int resultCode);

	public void onErrorCode(int errorCode);

	public void onServerMessage(int serverMsgCode, String msg);

	public void onUserInfoChanged(String userId, String userName, long role,
			long action);

	public void onTalkTypeChanged(String userId, long action, long role);

	public void onUserMuted(String userId, long action);

    public void onOfferRequest(String userId, long role);
	
    /**
     * Called with a null candidate when the received JSON cannot be parsed; exceptions thrown here
     * are caught and printed by the caller.
     */
    public void onIceCandidate(String userId, IceCandidate candidate) throws Exception;
    public void onIceCandidates(String userId, IceCandidate[] candidates) throws Exception;
    /**
     * The description text is empty when the received JSON has no readable sdp key.
     */
    public void onOffer(String userId, SessionDescription description) throws Exception;
    public void onAnswer(String userId, SessionDescription description) throws Exception;
    
    
    /**
     * SignalTransferManager passes the talk type header as action and 0 as mediaStatus.
     */
    public void onUserJoined(String userId, String username, long role, long action, int mediaStatus) throws Exception;
    public void onUserLeft(String userId, long role) throws Exception;
    public void onUserRemoved(String userId);
    public void onScreenShare(String userId, long action);
    public void onMediaStatus(long action, int mediaStatus);
    public void onPublishStatus(long role, String userId, long action,
                                int mediaStatus);

    public void onSocketClosed() throws Exception;
    /**
     * Called before the next resolved server is tried.
     */
    public void onConnectFailed(String errorMsg);

    public void onChannelInfo(String channelId, String channelKey, long groupSize);
    public void onServerStatus(int serverStatus);
    public void onUserStateChanged(String userId, String username, long role, long action, long mediaStatus);
    public void onRemoteUserInfo(String userId, String username, BlinkEngine.UserType role, long action, int mediaStatus);
    public void onStatusChanged(long what, int status);
}
