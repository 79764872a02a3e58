package com.taldato.bailingvideo;

import com.taldato.bailingvideo.BlinkEngine.BlinkDeviceType;

/**
 * Interface of event listener
 */
public interface BlinkEventListener {

    /**
     * Notify change of connection status
     * 
     * @param state the state of connection
     */
    void onConnectionStateChanged(int state);

    /**
     * Notify the error information
     * 
     * @param error the error code.
     */
    void onErrorCode(int error);

    /**
     * Notify the warning information
     * 
     * @param warn the warning code
     */
    void onWarning(int warn);

    /**
     * Notify user status can not be Observer
     * 
     * @param userID the user ID
     */
    void onUserObserverChanged(String userID);

    /**
     * Notify user's network states
     * 
     * @param netStatus the status of network
     */
    void onUserStatus(String userID, int netStatus);

    /**
     * Notify a device invitation for a user
     *
     * @param userID the ID of the user
     * @param message the message of the invitation
     * @param deviceType the type of the device
     * @param isOpen whether the device is to be opened
     */
    void onDeviceInvite(String userID, String message, BlinkDeviceType deviceType, boolean isOpen);

    /**
     * Notify network quality
     * 
     * @param quality the status of network quality
     */
    void onNetworkQualityChanged(int quality);

    /**
     * Notify the change of audio level
     * 
     * @param audioLevel the level of the audio
     */
    void onAudioLevelChanged(int audioLevel);

   /**
    * Notify the speaker user and his device states.
    * 
    * @param deviceStatus the state of the speaker
    */
    void onDeviceStatus(String userID, BlinkDeviceType deviceType, int deviceStatus);

	/**
     * Notify speaker's audio transfer changed
     * 
     * @param userID the ID of the user
     */
    void onUserSpeaking(String userID);

   /**
    * Notify removed by the host
    * 
    * @param userID the ID of the user
    */
    void onUserRemoved(String userID);

    /**
     *Notify the request of other user for the device
     * 
     * @param userID the ID of the user
     * @param isOpen whether is open
     * @param deviceType the type of the device
     * @param   status the status of transformation
     */
    void onDeviceRequest(String userID, boolean isOpen, BlinkDeviceType deviceType, boolean status);

    /**
	 * Notify the convert of observer to business user
	 * 
	 * @param userID the ID of user
	 * @param status the status of conversion
	 */
    void onNotifyAnswerObserverRequestBecomeNormalUser(String userID, long status);

	/**
	 * Notify the response of convert observer to business user from host
	 *
	 * @param userID the ID of user
	 * @param isAgree is agree the host request
	 */
    void onNotifyAnswerUpgradeObserverToNormalUser(String userID, boolean isAgree);

	/**
	 * Notify the conversion of observer to normal user
	 * 
	 * @param userID the ID of user
	 * @param roomNo the NO of room
	 */
    void onNotifyUpgradeObserverToNormalUser(String userID, String roomNo);

    /**
     * Notify the response for degrading a normal user to observer.
     *
     * @param userID the ID of the user
     * @param ok the response
     */
    void onNotifyAnswerDegradeNormalUserToObserver(String userID, boolean ok);

	/**
	 * Notify the conversion of main user to observer
	 * 
	 * @param userID the ID of the user
	 * @param roomNo the NO of room
	 */
    void onNotifyDegradeNormalUserToObserver(String userID, String roomNo);
}
