/*
 * Pairs an image url with an int type and makes the pair usable as a MultiItemEntity, Serializable
 * and Parcelable. getItemType and getType both return the same type field, so the multi-item
 * adapter's view type and the bean's type cannot diverge. writeToParcel and the protected Parcel
 * constructor must keep the same string-then-int order.
 */
package com.zallero.insurance.entity.eva;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PhotoBean implements MultiItemEntity,Serializable,Parcelable {

    private String imgUrl;//照片url
    private int type;

    public PhotoBean(String imgUrl, int type) {
        this.imgUrl=imgUrl;
        this.type=type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeInt(this.type);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing the order or adding a field on
     * one side only misaligns every later read.
     */
    protected PhotoBean(Parcel in) {
        this.imgUrl = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
