/*
 * Stand-in for the JPush SDK's alias/tag/mobile operation result (no push service is reachable
 * here). errorCode 0 is success.
 */
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/**
 * No member sets tags, checkTag, tagCheckStateResult or mobileNumber here, so their getters give
 * null or false, unlike the SDK's results of tag, tag-check and mobile-number operations.
 */
public class JPushMessage implements Serializable {
    private final int sequence;
    private final int errorCode;
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private String mobileNumber;

    public JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias
                + "', tags=" + tags + ", checkTag='" + checkTag + "', tagCheckStateResult=" + tagCheckStateResult
                + ", mobileNumber='" + mobileNumber + "'}";
    }
}
