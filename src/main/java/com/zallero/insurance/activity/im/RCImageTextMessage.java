/*
 * Defines a share message for the RongIM SDK, registered under the tag RC:ShareMsg. It carries a
 * title, image URL, detail, type, extra and share URL, plus optional user info. It travels in two
 * forms. encode writes it as UTF-8 JSON bytes and the byte-array constructor parses them back,
 * while writeToParcel and the Parcel constructor move it between Android components. obtain builds
 * an outgoing message, and RCImageTextProvider draws it in a chat. Each pair must stay in step,
 * key by key and field by field.
 */
package com.zallero.insurance.activity.im;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ShareMsg", flag = 3)
public class RCImageTextMessage extends MessageContent {
    public static final String TYPE_DYNAMIC = "1";//动态
    public static final String TYPE_BUSINESS_CARD = "2";//名片
    public static final String TYPE_QUESTION_ANSWER = "3";//问答

    private String title;
    private String imageUrl;
    private String detail;
    private String type;//1：动态  2：名片  3：问答
    /**
     * Written to JSON only when it is non-empty, and read back only when its key is present, so an
     * absent extra stays null. The provider opens it as a web page.
     */
    private String extra;
    private String shareUrl;

    public RCImageTextMessage(byte[] data){
        String jsonStr = null;
        try
        {
            jsonStr = new String(data, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // optString returns an empty string for a missing key, so absent fields become "" here
        // rather than null, unlike messages built by obtain.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setTitle(jsonObj.optString("title"));
            setImageUrl(jsonObj.optString("imageUrl"));
            setDetail(jsonObj.optString("detail"));
            setType(jsonObj.optString("type"));
            setShareUrl(jsonObj.optString("shareUrl"));

            if(jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));

            // getJSONObject throws when there is no user object. The exception is swallowed after
            // the fields above are already set, so such a message keeps its text but has no user
            // info.
            setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {

        }

    }
    /**
     * Used by obtain, which fills the fields directly.
     */
    private RCImageTextMessage(){
    }

    /**
     * Sets no user info, and each field keeps exactly the value passed in, null included.
     */
    public static RCImageTextMessage obtain(String title, String imageUrl, String detail,String type,
                                            String extra, String shareUrl) {
        RCImageTextMessage rcTextMessage = new RCImageTextMessage();

        rcTextMessage.title = title;
        rcTextMessage.imageUrl = imageUrl;
        rcTextMessage.detail = detail;
        rcTextMessage.type = type;
        rcTextMessage.extra = extra;
        rcTextMessage.shareUrl = shareUrl;

        return rcTextMessage;
    }

    /**
     * 将消息内容序列化为 JSON 字节。
     *
     * @return UTF-8 编码的 JSON 数据。
     */
    @Override
    public  byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        byte[] data = null;

        try {
            jsonObj.put("title", title);
            jsonObj.put("imageUrl", imageUrl);
            jsonObj.put("detail", detail);
            jsonObj.put("type", type);
            jsonObj.put("shareUrl", shareUrl);

            // A null or empty extra is left out entirely, so decoding leaves extra unset.
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.putOpt("extra", getExtra());
            }

            // The user key appears only when user info has been set. For a message built by obtain
            // alone, the byte-array constructor therefore keeps its fields but sets no user.
            if(this.getJSONUserInfo() != null)
                jsonObj.putOpt("user",this.getJSONUserInfo());

        } catch (JSONException e) {
            // A JSON error is only logged, and whatever was put before it is still encoded.
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 is a charset every Java platform must support, so data is not left null by
            // this step.
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;

    }


    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven values in a fixed order that the Parcel constructor reads back in the same
        // order. Adding a field means changing both at the same position.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, detail);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, shareUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<RCImageTextMessage> CREATOR = new Creator<RCImageTextMessage>() {
        @Override
        public RCImageTextMessage createFromParcel(Parcel source) {
            return new RCImageTextMessage(source);
        }

        @Override
        public RCImageTextMessage[] newArray(int size) {
            return new RCImageTextMessage[size];
        }
    };

    public RCImageTextMessage(Parcel in){
        title = ParcelUtils.readFromParcel(in);
        imageUrl = ParcelUtils.readFromParcel(in);
        detail = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        shareUrl = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
