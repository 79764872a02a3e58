/*
 * Stand-in for the RongCloud push library's notification message (no push service is reachable
 * here): what a push says about the message it announces.
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only sender, object name and push text. The library's notification message also gives
 * the conversation type and target id, which this stub cannot supply.
 */
public class PushNotificationMessage implements Parcelable {
    private final String senderId;
    private final String senderName;
    private final String objectName;
    private final String pushContent;

    public PushNotificationMessage(String senderId, String senderName, String objectName, String pushContent) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.objectName = objectName;
        this.pushContent = pushContent;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getPushContent() {
        return pushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(objectName);
        dest.writeString(pushContent);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel source) {
            return new PushNotificationMessage(source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
