/*
 * Central singleton that connects the signalling layer to the media layer and passes both on to
 * the application's event handlers. Remote signalling events arrive on the SignalListener. It
 * updates the AudioVideoClient's user table, peer connections, SDP and ICE, then posts handler
 * callbacks through a TaskDispatcher. Local SDP and ICE produced by the connections go back out
 * through the ConnectionListener to the SignalTransferManager. init must run first, followed by
 * createAudioVideoClient: most media steps in the listeners check audioVideoClient for null and
 * silently do nothing until a client exists.
 */
package com.taldato.bailingvideo.engine.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.taldato.bailingvideo.BlinkEngine;
import com.taldato.bailingvideo.BlinkEngine.BlinkActionType;
import com.taldato.bailingvideo.BlinkEngine.BlinkAnswerType;
import com.taldato.bailingvideo.BlinkEngine.BlinkConnectionMode;
import com.taldato.bailingvideo.BlinkEngine.BlinkDeviceType;
import com.taldato.bailingvideo.BlinkEngine.BlinkVideoProfile;
import com.taldato.bailingvideo.BlinkEngine.UserType;
import com.taldato.bailingvideo.internal.common.util.AppPrefs;
import com.taldato.bailingvideo.internal.common.util.Logger;
import com.taldato.bailingvideo.internal.common.util.TaskDispatcher;
import com.taldato.bailingvideo.internal.common.util.UserSessionInfo;
import com.taldato.bailingvideo.engine.broadcast.DataBroadcast;
import com.taldato.bailingvideo.engine.connection.AudioVideoClient;
import com.taldato.bailingvideo.engine.connection.BlinkConnectionClient;
import com.taldato.bailingvideo.engine.connection.ConnectionListener;
import com.taldato.bailingvideo.engine.connection.QuicAudioVideoClient;
import com.taldato.bailingvideo.engine.connection.WebRtcAudioVideoClient;
import com.taldato.bailingvideo.engine.context.receiver.NetworkReceiver;
import com.taldato.bailingvideo.engine.signal.SignalHeartbeat;
import com.taldato.bailingvideo.engine.signal.SignalListener;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.view.VideoViewManager;
import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.blink.StatsReport;

import java.util.UUID;

public class EngineCore {

	/**
	 * Process-wide mutable call settings held in static fields with no synchronisation; a value
	 * stays until something reassigns it. In this class, signalMode decides whether a remote offer
	 * is answered immediately, and its first character selects the client class in
	 * createAudioVideoClient.
	 */
	public static class CallConfig {
		/* MODEL CALL CONFIG *********************************************************************************************************************************/
		public static final String SIGNAL_MODE_LEGACY = "0";
		public static final String SIGNAL_MODE_NEW = "1";

		public static int reconnectDelayMs = 350;
		public static int heartbeatIntervalMs = 1000;

		/**
		 * Width, height and frame rate are copied once from the 480P profile when the class
		 * initialises, so they are plain ints that later code may overwrite independently.
		 */
		public static int videoWidth = BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
		public static int videoHeight = BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
		public static int videoFps = BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoFps();
		public static boolean audioEnabled = false;
		public static boolean videoEnabled = false;
		public static double audioGain = 0.8;
		public static boolean screenSharing = false;
		/**
		 * Compared in onNotifyChannelAnswer with the id of the user an answer concerns; while it
		 * is null that comparison is simply false.
		 */
		public static String hostUserId;
	    public static final String CODEC_VP8 = "VP8";
	    public static final String CODEC_VP9 = "VP9";
	    public static final String CODEC_H264 = "H264";
	    public static String videoCodec = CODEC_H264;
		public static int selectedDeviceId = -1;
		public static boolean localAudioMuted = false;
		public static boolean localVideoMuted = false;
		/**
		 * With the default "1", createAudioVideoClient builds the WebRtc client, and
		 * onRemoteOfferReceived does not create an answer.
		 */
		public static String signalMode = SIGNAL_MODE_NEW;
		public static boolean autoSendOffer = false;
		/**
		 * createAudioVideoClient in this class chooses the client by signalMode and does not read
		 * this field.
		 */
		public static BlinkConnectionMode connectionMode = BlinkConnectionMode.QUIC;
		public static String roomName = "";
		public static boolean recording = false;
		public static UserType defaultUserType = UserType.Blink_User_Normal;
		public static final int STATE_IDLE = 0;
		public static final int STATE_ACTIVE = 1;
		public static int videoRotation = 0;
		/**
		 * Set to true by OnNotifyUpgradeToNormal, but only when an engine event handler is
		 * registered; nothing in this class resets it.
		 */
		public static boolean upgradeRequested = false;

	}

	public static class UserInfo2 {
        public String userId;
        public String userName;
    }

    /* DEVICE INFO ******************************************************************************************************************************************************/

    public static final String UUID_KEY = "blink_uuid";
    public static final String CONFIG_PROFILE_KEY = "blink_config_profile";
    public static final String CONFIG_VERSION_KEY = "blink_config_version";
    /**
     * Null until init stores the context; getContext, createAudioVideoClient and
     * registerNetworkReceiver all read it afterwards.
     */
    public static Context appContext = null;

    /** * 请求心跳定时器 */
    private static SignalHeartbeat sessionTimer = null;
    /* MANAGERS **********************************************************************************************************************************************************/
	private static SignalTransferManager signalManager = null;
    /**
     * Created eagerly at class load; with the private constructor, getInstance is the only way to
     * obtain an EngineCore.
     */
    private static final EngineCore instance = new EngineCore();
    /**
     * Package-private and replaced wholesale: createAudioVideoClient assigns a new client and
     * releaseAudioVideoClient sets it back to null.
     */
    AudioVideoClient audioVideoClient;


	private DataBroadcast broadcast;
	private NetworkReceiver networkReceiver;
	private BroadcastReceiver eventReceiver;


	/**
	 * Every application callback in both listeners is posted here instead of being called on the
	 * signalling or connection thread. The same dispatcher is handed to SignalTransferManager and
	 * to each AudioVideoClient.
	 */
	private TaskDispatcher uiExecutor = new TaskDispatcher();
    /**
     * Receives decoded signalling events keyed by remote user id. Media-side effects run at once
     * on the calling thread, while handler notifications are queued on uiExecutor.
     */
    private SignalListener signalListener = new SignalListener() {

		@Override
		public void onNotifySessionToken(String token) {
		}

		@Override
		public void onNotifySignalConnected() throws Exception {
		}

		@Override
		public void onRenegotiateRequested(String user_id, long talkType) {
			// Stores the requested talk type on the user's connection client before asking it for
			// a fresh offer, so the offer is built with the same value that is kept on the client.
			if (null != audioVideoClient) {
				audioVideoClient.getConnectionClient(user_id).talkType = talkType;
				audioVideoClient.getConnectionClient(user_id).createOffer(false, talkType);
			}
		}

		@Override
		public void onRemoteOfferReceived(String user_id, SessionDescription description) throws Exception {
			if (null == audioVideoClient)
				return;
			Logger.debug("ContentValues", "onOfferReceived");
			BlinkConnectionClient client = audioVideoClient.getConnectionClient(user_id);
			// The remote offer is always applied here; in the new signal mode no answer is created
			// in this method.
			client.setRemoteDescription(description);
			// in legacy signal mode the answer is created here
			if (CallConfig.signalMode.equals(CallConfig.SIGNAL_MODE_LEGACY)) {
				client.createAnswer();
			}

		}

		@Override
		public void onRemoteAnswerReceived(String user_id, SessionDescription description) throws Exception {
			if (null != audioVideoClient) {
				audioVideoClient.getConnectionClient(user_id).setRemoteDescription(description);
			}
			// Logged even when no client exists and the answer was dropped, so the log shows
			// whether it was applied.
			Logger.debug("ContentValues", "onRemoteDescription audioVideoClient != null=" + (null != audioVideoClient));

		}

		@Override
		public void onRemoteCandidateReceived(String user_id, IceCandidate candidate) throws Exception {
			if (null != audioVideoClient) {
				audioVideoClient.getConnectionClient(user_id).addRemoteIceCandidate(candidate);
			}
		}
		
		@Override
		public void onRemoteIceCandidatesRemoved(String user_id,IceCandidate[] candidates) throws Exception {
			Logger.debug("ContentValues", "onRemoteIceCandidatesRemoved");
			if (null != audioVideoClient) {
				audioVideoClient.getConnectionClient(user_id).removeRemoteIceCandidates(candidates);
			}
		}

		@Override
		public void onUserJoined(final String user_id, final String userName, final long userType, final long talkType,
				final int screenSharingStatus) throws Exception {
			if (null != audioVideoClient) {
				// A second join for an id already in userInfoMap is ignored completely, including
				// the application callback, so a repeated notice cannot create a duplicate
				// connection.
				if (audioVideoClient.userInfoMap.containsKey(user_id)) {
					Logger.warn("onUserJoined", "already exits in room for user :"+user_id);
					return;
				}

				audioVideoClient.addUser(user_id,userName, talkType, screenSharingStatus);
				// observers get no peer connection
				if (userType != UserType.Blink_User_Observer.getValue()) {
					audioVideoClient.createConnection(user_id);
				}
			}

			// Posted even when no audioVideoClient exists, so the application hears about joins
			// before media is set up.
			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					// userType is mapped to the enum by value: host only on an exact match,
					// observer on its value, and every other value, known or not, stays
					// Blink_User_Normal.
					UserType type = UserType.Blink_User_Normal;
					if (userType != UserType.Blink_User_Normal.getValue()
							&& userType != UserType.Blink_User_Observer.getValue()) {
						if (userType == UserType.Blink_User_Host.getValue()) {
							type = UserType.Blink_User_Host;
						}
					} else if (userType == UserType.Blink_User_Observer.getValue()) {
						type = UserType.Blink_User_Observer;
					}

					Logger.verbose("#  userID=" + user_id + ",name" + userName + "#  加入房间");
					if (BlinkEngine.getInstance().getEngineEventHandler() != null)
						BlinkEngine.getInstance().getEngineEventHandler().onUserJoined(user_id,userName, type,talkType,screenSharingStatus);
				}
			});

		}

		@Override
		public void onNotifyDeviceState(final String userId, final long open, final long deviceType) {
			// Returns before updateTalkType, so without an engine handler the stored talk type is
			// not changed either.
			if (BlinkEngine.getInstance().getEngineEventHandler() == null)
				return;

			updateTalkType(userId, open, deviceType);
			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					// Device type is matched against the literals 1, 2 and 3 here, while the
					// invitation and upgrade callbacks compare against BlinkDeviceType values; any
					// other code reports None.
					BlinkDeviceType returnDeviceType = BlinkDeviceType.None;
					if (deviceType == 1) {
						returnDeviceType = BlinkDeviceType.Camera;
					} else if (deviceType == 2) {
						returnDeviceType = BlinkDeviceType.Microphone;
					} else if (deviceType == 3) {
						returnDeviceType = BlinkDeviceType.CameraAndMicrophone;
					}

					BlinkEngine.getInstance().getEngineEventHandler().onRemoteDeviceStateChanged(userId, returnDeviceType, open == 1 ? true : false);
				}
			});
		}

		@Override
		public void onNotifyDeviceInvitation(final String userName, final String userId, final long actionType, final long deviceType) {
			if (BlinkEngine.getInstance().getControlEventHandler() == null)
				return;

			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					BlinkDeviceType returnDeviceType = BlinkDeviceType.None;
					// Any device value not matching one of the three enum values is reported as
					// None.
					if (deviceType == BlinkDeviceType.Camera.getValue()) {
						returnDeviceType = BlinkDeviceType.Camera;
					} else if (deviceType == BlinkDeviceType.Microphone.getValue()) {
						returnDeviceType = BlinkDeviceType.Microphone;
					} else if (deviceType == BlinkDeviceType.CameraAndMicrophone.getValue()) {
						returnDeviceType = BlinkDeviceType.CameraAndMicrophone;
					}
					BlinkEngine.getInstance().getControlEventHandler().onNotifyDeviceInvitation(userId, userName, returnDeviceType,
							actionType == BlinkActionType.InviteToOpen.getValue());
				}
			});

		}

		@Override
		public void onUserLeft(final String user_id, long userType) throws Exception {
			// Observers never got a peer connection in onUserJoined, so only non-observers have
			// one closed; every user is removed from the table.
			if (null != audioVideoClient) {
				if(userType != UserType.Blink_User_Observer.getValue()){
					audioVideoClient.closeConnection(user_id);
				}
				audioVideoClient.removeUser(user_id);
			}

			if(BlinkEngine.getInstance().getEngineEventHandler() != null)
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						BlinkEngine.getInstance().getEngineEventHandler().onUserLeft(user_id);
					}
				});

			// Runs directly on the calling thread rather than through uiExecutor, unlike the
			// onUserLeft callback posted above.
			if(VideoViewManager.getInstance() != null )
				VideoViewManager.getInstance().removeUserView(user_id);
		}

		@Override
		public void onUserMediaConnected(final String userId, final String userName, final UserType type, final long talkType,
				final int screenSharingStatus) {
			if (BlinkEngine.getInstance().getEngineEventHandler() == null)
				return;

			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					BlinkEngine.getInstance().getEngineEventHandler().onRemoteUserMediaConnected(userId, userName,
							type, talkType, screenSharingStatus);
				}
			});
		}

		@Override
		public void onAnotherSessionConnected(int state) {
			if (BlinkEngine.getInstance().getEngineEventHandler() == null)
				return;

			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					// state is effectively final, so the posted Runnable can capture it without an
					// explicit final modifier.
					BlinkEngine.getInstance().getEngineEventHandler().onAnotherSessionConnected(state);
				}
			});
		}

		@Override
		public void onNotifyResult(final int code) {
			if (BlinkEngine.getInstance().getEngineEventHandler() != null) {
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						BlinkEngine.getInstance().getEngineEventHandler().onResult(code);
					}
				});
			}
		}

		@Override
		public void onNotifySetResult(final int code, final String roomName) {
			if (BlinkEngine.getInstance().getControlEventHandler() != null) {
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						BlinkEngine.getInstance().getControlEventHandler().onSetResult(roomName, code);
					}
				});
			}
		}

		@Override
		public void onRequestActionResult(final long actionType, final int code) {
			if (BlinkEngine.getInstance().getControlEventHandler() != null) {
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						// Action types other than the two checked produce no callback, although
						// the post still happens.
						if (actionType == BlinkActionType.RequestUpgradeToNormal.getValue()) {
							BlinkEngine.getInstance().getControlEventHandler().onRequestUpgradeToNormalResult(code);
						} else if (actionType == BlinkActionType.GetHostAuthority.getValue()) {
							BlinkEngine.getInstance().getControlEventHandler().onGetHostAuthorityResult(code);
						}
					}
				});
			}
		}

		@Override
		public void onManageActionResult(final long actionType, final int code) {
			if (BlinkEngine.getInstance().getControlEventHandler() != null) {
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						// Only upgrade, degrade and remove results are delivered; other action
						// types are dropped inside the posted task.
						if (actionType == BlinkActionType.UpgradeToNormal.getValue()) {
							BlinkEngine.getInstance().getControlEventHandler().onUpgradeToNormalResult(code);
						} else if (actionType == BlinkActionType.DegradeToObserver.getValue()) {
							BlinkEngine.getInstance().getControlEventHandler().onDegradeToObserverResult(code);
						} else if (actionType == BlinkActionType.RemoveUser.getValue()) {
							BlinkEngine.getInstance().getControlEventHandler().onRemoveUserResult(code);
						}
					}
				});
			}
		}

		@Override
		public void onNotifyUserStatus(final String userId, final long status) {
			if (BlinkEngine.getInstance().getEngineEventHandler() != null) {
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						// A status of exactly 1 becomes true; every other value becomes false.
						BlinkEngine.getInstance().getEngineEventHandler().onUserStatusChanged(userId, status == 1L);
					}
				});
			}
		}

        @Override
        public void onNotifyActionType(final String userId, final long actionType) {
            if (null == BlinkEngine.getInstance().getControlEventHandler())
                return;

            uiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // Both onNotifyActionType overloads dispatch by actionType; this two-argument
                    // form handles only the upgrade request and host authority cases.
                    if (actionType == BlinkActionType.RequestUpgradeToNormal.getValue()) {
                        BlinkEngine.getInstance().getControlEventHandler().onNotifyRequestUpgradeToNormal(userId);
                    }else if (actionType == BlinkActionType.GetHostAuthority.getValue()) {
                    	BlinkEngine.getInstance().getControlEventHandler().onNotifyGetHostAuthority(userId);
                    }
                }
            });
        }
        
        @Override
        public void onNotifyActionType(final String userId, final String userName,final long actionType) {
			if (BlinkEngine.getInstance().getControlEventHandler() == null)
				return;

			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					if (actionType == BlinkActionType.DegradeToObserver.getValue()) {
						BlinkEngine.getInstance().getControlEventHandler().onNotifyDegradeNormalUserToObserver(userId,userName);
					} else if (actionType == BlinkActionType.UpgradeToNormal.getValue()) {
						BlinkEngine.getInstance().getControlEventHandler().onNotifyUpgradeObserverToNormalUser(userId,userName);
					} else if (actionType == BlinkActionType.RemoveUser.getValue()) {
						// For a removal, only the user name is passed to the handler, not the id.
						BlinkEngine.getInstance().getControlEventHandler().onNotifyRemoveUser(userName);
					}
				}
			});
		}
        
        @Override
        public void onNotifyChannelAnswer(final String notifyUid,final String bedNotifyUid,final long actionType,
        		final long type,final long resultState) {
			if (null == BlinkEngine.getInstance().getControlEventHandler())
				return;

			// Logged on the calling thread before posting, so the trace shows the order of arrival
			// even if the UI task runs later.
			Logger.trace("onNotifyChannelAnswer fromUid=" + notifyUid+ ",notifiedUid="+bedNotifyUid + ",action="
					+ actionType + ",type=" + type + ",status=" + resultState);
			
			uiExecutor.post(new Runnable() {
				@Override
				public void run() {
					BlinkDeviceType deviceType = BlinkDeviceType.None;
					// actionType is matched against BlinkAnswerType values, while resultState is
					// compared with BlinkActionType.Accept to derive the accepted flag.
					if (actionType == BlinkAnswerType.UpgradeToNormal.getValue()) {
						BlinkEngine.getInstance().getControlEventHandler().onNotifyAnswerUpgradeObserverToNormalUser(notifyUid,resultState == BlinkActionType.Accept.getValue() ? true : false);
						return;
					} else if (actionType == BlinkAnswerType.RequestUpgradeToNormal.getValue()) {
						// The local client leaves observer mode only when the answer is an
						// acceptance and the notified user is the stored host id.
						if(resultState==BlinkActionType.Accept.getValue()&&bedNotifyUid.equals(CallConfig.hostUserId)){
							getAudioVideoClient().setObserver(false);
						}
						// Unlike the other branches, this callback receives the raw resultState
						// rather than a boolean.
						BlinkEngine.getInstance().getControlEventHandler().onNotifyAnswerObserverRequestBecomeNormalUser(bedNotifyUid,resultState);
						return;
					} else if (actionType == BlinkAnswerType.InviteToOpen.getValue()|| actionType == BlinkAnswerType.InviteToClose.getValue()) {
						if (type == BlinkDeviceType.Camera.getValue()) {
							deviceType = BlinkDeviceType.Camera;
						} else if (type == BlinkDeviceType.Microphone.getValue()) {
							deviceType = BlinkDeviceType.Microphone;
						} else if (type == BlinkDeviceType.CameraAndMicrophone.getValue()) {
							deviceType = BlinkDeviceType.CameraAndMicrophone;
						}
						// The open flag is true only for InviteToOpen; any unmatched device type
						// is reported as None.
						BlinkEngine.getInstance().getControlEventHandler().onNotifyAnswerDeviceInvitation( notifyUid,actionType == BlinkAnswerType.InviteToOpen.getValue() ? true : false, deviceType,resultState == BlinkActionType.Accept.getValue() ? true : false);
					} else if (actionType == BlinkAnswerType.DegradeToObserver.getValue()) {
						if (null != getAudioVideoClient())
							getAudioVideoClient().removeUserStream(notifyUid);
						BlinkEngine.getInstance().getControlEventHandler().onNotifyAnswerDegradeNormalUserToObserver(notifyUid,resultState == BlinkActionType.Accept.getValue() ? true : false);
					}
				}
			});
		}

        @Override
        public void onNotifyError(final int code) {
			if (BlinkEngine.getInstance().getEngineEventHandler() != null)
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						// Error codes from signalling are delivered through
						// onConnectionStateChanged, the same callback the broadcast receiver uses
						// for its state codes.
						BlinkEngine.getInstance().getEngineEventHandler().onConnectionStateChanged(code);
					}
				});
		}

        @Override
        public void OnNotifyUpgradeToNormal(String hostUserId2) {
			if (null != BlinkEngine.getInstance().getEngineEventHandler()) {
				// Recorded before the callback is posted, so the flag is already true when the
				// handler runs.
				CallConfig.upgradeRequested = true;
				uiExecutor.post(new Runnable() {
					@Override
					public void run() {
						BlinkEngine.getInstance().getEngineEventHandler().onNotifyUpgradeToNormal(hostUserId2);
					}
				});
			}
		}

        @Override
        public void OnUpgradeRequest(long type, String userId, long deviceType, int actionType) {
            if (null != BlinkEngine.getInstance().getControlEventHandler()) {

				uiExecutor.post(new Runnable() {
					@Override
					public void run() {

						// Same value-to-enum mapping as the invitation path; unmatched values
						// become None, and actionType is passed through unchanged.
						BlinkDeviceType returnDeviceType = BlinkDeviceType.None;
						if (deviceType == BlinkDeviceType.Camera.getValue()) {
							returnDeviceType = BlinkDeviceType.Camera;
						} else if (deviceType == BlinkDeviceType.Microphone.getValue()) {
							returnDeviceType = BlinkDeviceType.Microphone;
						} else if (deviceType == BlinkDeviceType.CameraAndMicrophone.getValue()) {
							returnDeviceType = BlinkDeviceType.CameraAndMicrophone;
						}

						BlinkEngine.getInstance().getControlEventHandler().onNotifyUpgradeRequest(userId, returnDeviceType, actionType);

					}
				});
            }
		}

	};

	/**
	 * Carries what the local peer connections produce in the other direction: candidates,
	 * descriptions and candidate removals go to the signal manager keyed by remote user id, and
	 * ICE success is turned into a media-connected event.
	 */
	private ConnectionListener connectionListener = new ConnectionListener() {

		@Override
		public void onLocalIceCandidate(String user_id, IceCandidate candidate) {
			// When no signal manager has been created yet, local candidates are dropped rather
			// than queued.
			if (null != getSignalManager()) {
				getSignalManager().sendIceCandidate(user_id, candidate);
			}
		}

		@Override
		public void onLocalDescription(String user_id, SessionDescription description) {
			if (null != getSignalManager()) {
				getSignalManager().sendSessionDescription(user_id, description);
			}
		}
		
		@Override
		public void onLocalIceCandidatesRemoved(String user_id, IceCandidate[] candidates) {
			if (null != getSignalManager()) {
				getSignalManager().sendIceCandidatesRemoved(user_id, candidates);
			}
		}

		@Override
		public void onConnectionClosed(String userId) {}

		@Override
		public void onIceDisconnected(String userId) {}

		@Override
		public void onIceConnected(String userId) {
			// Without an engine handler nothing further happens, because the only output of this
			// method is the media-connected callback.
			if (BlinkEngine.getInstance().getEngineEventHandler() == null)
				return;
			final String user_id = userId;
			// Defaults used when the user is not in userInfoMap: empty name, talk type 1 and
			// screen sharing 0.
			String userName="";
			long talkType=1L;
			int screenSharingStatus=0;

			if (null != audioVideoClient && null != audioVideoClient.userInfoMap.get(userId)) {
				UserSessionInfo uinfo = audioVideoClient.userInfoMap.get(userId);
				talkType = uinfo.getTalkType();
				screenSharingStatus = uinfo.getScreenSharingStatus();
				userName = uinfo.getUserName();
			}					

			// The stored talk type is mapped by comparing it with UserType values; anything
			// unmatched is reported as Blink_User_Normal.
			final BlinkEngine.UserType type;
			if (talkType == BlinkEngine.UserType.Blink_User_Normal.getValue()) {
				type = BlinkEngine.UserType.Blink_User_Normal;
			} else if (talkType == BlinkEngine.UserType.Blink_User_Observer.getValue()) {
				type = BlinkEngine.UserType.Blink_User_Observer;
			} else if (talkType == BlinkEngine.UserType.Blink_User_Host.getValue()) {
				type = BlinkEngine.UserType.Blink_User_Host;
			} else{
				type = BlinkEngine.UserType.Blink_User_Normal;
			}
			Logger.debug("ContentValues", "receive media stream : onIceConnected:--->" + "user:" + user_id + "  talkType:" + talkType
						+ "   screenSharingStatus:" + screenSharingStatus +",userName="+userName);

			if (signalListener != null) 
				signalListener.onUserMediaConnected(userId,userName, type,talkType,screenSharingStatus);
		}

		@Override
		public void onStatsReport(String user_id,StatsReport[] reports) {}

		@Override
		public void onConnectionError(String user_id, String userName) {}
		
	};

    /* CTOR, DTOR *******************************************************************************************************************************************************/

    private EngineCore() {
    }

    public static Context getContext(){
        return appContext;
    }

    public static EngineCore getInstance() {
        return instance;
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, so
     * that thread must have one.
     */
    private static Handler mainHandler = new Handler();

        /* BASIC ************************************************************************************************************************************************************/

	public AudioVideoClient getAudioVideoClient(){
		return audioVideoClient;
	}

	public DataBroadcast getBroadcast() {
		return broadcast;
	}

	public SignalListener getSignalListener(){
		return signalListener;
	}

	public SignalTransferManager getSignalManager() {
		return signalManager;
	}

	/** * 返回当前的会话保持定时器 */
	public SignalHeartbeat getSessionTimer(){
		return sessionTimer;
	}


	/**
	 * Order matters. appContext is set first because registerNetworkReceiver uses it.
	 * AppPrefs.init precedes ensureUuid, which reads preferences. broadcast must exist before
	 * registerEventReceiver calls createReceiver on it. Calling init again replaces the static
	 * signal manager and timer and registers the receivers a second time.
	 */
	public void init(Context context) {
		EngineCore.appContext = context;
        // The signal manager is given this instance's listener and dispatcher, so signalling
        // callbacks land in signalListener and can post to the same uiExecutor.
        signalManager = new SignalTransferManager(signalListener,uiExecutor);
        sessionTimer = new SignalHeartbeat();
        broadcast = new DataBroadcast(context);
        AppPrefs.init(context);
        this.ensureUuid();
        this.registerEventReceiver();
        this.registerNetworkReceiver();


    }

    public AudioVideoClient createAudioVideoClient(){
    	// Only the first character is checked: any mode starting with "1" gets the WebRtc client,
    	// and every other value, including SIGNAL_MODE_LEGACY, gets the Quic client. Any earlier
    	// client is replaced without being released here.
    	if(CallConfig.signalMode.startsWith("1")){
    		audioVideoClient = new WebRtcAudioVideoClient(appContext, uiExecutor,connectionListener);
    	}else{
    		audioVideoClient = new QuicAudioVideoClient(appContext, uiExecutor,connectionListener);
    	}
    	return audioVideoClient;
    }
    
    public void releaseAudioVideoClient(){
    	// After this call, listener callbacks that check audioVideoClient skip their media steps
    	// until a new client is created.
    	audioVideoClient = null;
    }

    private void ensureUuid() {
        String uuid = AppPrefs.getInstance().getString(UUID_KEY);
        // A device id is generated only when none is stored, so it stays the same across runs once
        // saved.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // Replacing each hyphen with "0" keeps the 36-character length of a random UUID string
            // while leaving no separators.
            uuid = uuid.replaceAll("-", "0");
            AppPrefs.getInstance().putString(UUID_KEY, uuid);
        }
    }

	/**
	 * Recreates the heartbeat timer if it is still null, so the task can run before init has
	 * created one.
	 */
	public static Runnable keepAliveTask = new Runnable() {
		@Override
		public void run() {
			if (null == sessionTimer)
				sessionTimer = new SignalHeartbeat();
			sessionTimer.sendHeartbeat();
		}
	};

    /* BROADCAST RECEIVERS **********************************************************************************************************************************************/

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("event_join_channel");
        filter.addAction("event_leave_channel");
        filter.addAction("event_connection_failed");
        filter.addAction("event_get_ewb");
        // Each event name is matched with equals on the constant first, so a null eventName falls
        // through every branch.
        eventReceiver = broadcast.createReceiver(new DataBroadcast.EventListener() {
            @Override
            public void onEvent(String eventName, int code, Bundle args4Listener) {

                if ("event_join_channel".equals(eventName)) {
                	// Only these two codes are handled for a join; any other code produces no
                	// callback.
                	if(1048579 == code){
            			if(null != BlinkEngine.getInstance().getEngineEventHandler()) {
            				BlinkEngine.getInstance().getEngineEventHandler().onConnectionStateChanged(5005);
            				// renegotiate SDP after rejoining the channel
            				if (null != audioVideoClient && null != getSignalManager() && audioVideoClient.hasConnection() && SignalTransferManager.needRenegotiation) {
            					Logger.info("ContentValues", "cretate offer...，join 重新协商SDP！");
								// Renegotiation offers go to the peer id held by the signal
								// manager, with createOffer(true, 1). The step needs an existing
								// connection and SignalTransferManager.needRenegotiation set.
								audioVideoClient.getConnectionClient(getSignalManager().getPeerUserId()).createOffer(true, 1);
								Logger.debug("ContentValues", "重新协商SDP");
            				}
            			}
            		}else if(1048580 == code){
            			if(null != BlinkEngine.getInstance().getEngineEventHandler())
            				BlinkEngine.getInstance().getEngineEventHandler().onConnectionStateChanged(5006);
            		}

                } else if ("event_leave_channel".equals(eventName)) {
                	if(1048579 == code){
                		if(null != BlinkEngine.getInstance().getEngineEventHandler())
                			BlinkEngine.getInstance().getEngineEventHandler().onLeaveChannel(true);
                	}else if(1048580 == code){
                		if(null != BlinkEngine.getInstance().getEngineEventHandler())
                			BlinkEngine.getInstance().getEngineEventHandler().onLeaveChannel(false);
                	}
                	
                	// The signal manager is told about the leave whatever the result code, after
                	// the handler has been notified.
                	if (null!=getSignalManager())
                		getSignalManager().onLeaveChannel();

                } else if ("event_get_ewb".equals(eventName)) {
                	if(1048579 == code){
                		if(null != BlinkEngine.getInstance().getEngineEventHandler())
                			BlinkEngine.getInstance().getEngineEventHandler().onGetEwb(args4Listener.getString("key"));
                	}else if(null != BlinkEngine.getInstance().getEngineEventHandler()){
                		BlinkEngine.getInstance().getEngineEventHandler().onGetEwb("");
                	}
                		
                } else if ("event_connection_failed".equals(eventName)) {
                	if(null != BlinkEngine.getInstance().getEngineEventHandler())
						try {
							if(null != BlinkEngine.getInstance().getEngineEventHandler()){
								// The boxed value is cast and unboxed; a missing or non-Integer
								// "key" throws, and the catch below prints it instead of crashing
								// the receiver.
								int errorCode = (Integer) args4Listener.get("key");
								BlinkEngine.getInstance().getEngineEventHandler().onConnectionStateChanged(errorCode);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
                }
            }
        });

        // Registered through DataBroadcast with the four actions listed above, so only those event
        // names reach the listener.
        broadcast.registerReceiver(eventReceiver, filter);
    }

    private void registerNetworkReceiver() {
        // Connectivity changes are delivered to NetworkReceiver through the application context
        // stored by init.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        appContext.registerReceiver(networkReceiver, filter);
    }

	/* HELPERS **********************************************************************************************************************************************************/

	// Recomputes the stored talk type of a user after one of its devices was switched on or off
	private void updateTalkType(String user_id, long talkType, long deviceType) {
		// Here talkType carries the device's open flag from onNotifyDeviceState (1 means opened),
		// and deviceType 1 or 2 selects the rule. Any other device type keeps the stored value;
		// unknown users are ignored.
		if(null != audioVideoClient && audioVideoClient.userInfoMap.containsKey(user_id)){
			UserSessionInfo uinfo = audioVideoClient.userInfoMap.get(user_id);
			long origin = uinfo.getTalkType();
			String name = uinfo.getUserName();
			final long result;
			// Open with device 1: stored 0 becomes 1, 1 stays 1, 2 stays 2, 3 becomes 2. Open with
			// device 2: 0 stays 0, 1 stays 1, 2 becomes 1, 3 becomes 0.
			if (talkType == 1) {
				if (deviceType == 1) {
					result = (origin == 0 ? 1 : origin) != 3 ? origin == 0 ? 1 : origin : 2;
				} else if (deviceType == 2) {
					result = (origin == 2 ? 1 : origin) == 3 ? 0 : origin == 2 ? 1 : origin;
				} else
					result = origin;
			}else {
				// Closed with device 1: 0 stays 0, 1 becomes 0, 2 becomes 3, 3 stays 3. Closed
				// with device 2: 0 becomes 3, 1 becomes 2, 2 stays 2, 3 stays 3.
				if (deviceType == 1) {
					result = (origin == 1 ? 0 : origin) == 2 ? 3 : origin == 1 ? 0 : origin;
				} else if (deviceType == 2) {
					result = (origin == 1 ? 2 : origin) == 0 ? 3 : origin == 1 ? 2 : origin;
				} else
					result =  origin;
			}
			// The entry is replaced by a new UserSessionInfo built with 0 as its last argument
			// instead of being modified in place.
			UserSessionInfo new_uinfo = new UserSessionInfo(user_id, name, result, 0);
			audioVideoClient.userInfoMap.put(user_id, new_uinfo);
			Logger.log("update talkType for user:"+user_id+"  to type:" +result+",userName="+name);
		}
	}
}
