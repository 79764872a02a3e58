/*
 * Holds one poster record of strings plus the int isOnePerson, and is Serializable. Every field is
 * a String or an int, so default Java serialization keeps the whole object. Setters cover imgUrl,
 * id, the four author fields and isOnePerson. classCode, cardUrl, listAuthorName and type have
 * only getters, so they keep whatever outside filling gave them.
 */
package com.zallero.insurance.entity.Poster;

import java.io.Serializable;

public class PosterEntity implements Serializable {

    private String imgUrl;
    private String id;
    private String classCode;
    private String cardUrl;
    private String authorUserId;
    private String authorUserPhone;
    private String authorHeadimgUrl;
    private String authorWxNick;
    /**
     * This is an int, so it reads 0 when never set. The class checks no relation between it and
     * the author fields.
     */
    private int isOnePerson;
    private String listAuthorName;
    private String type;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorUserPhone() {
        return authorUserPhone;
    }

    public String getAuthorHeadimgUrl() {
        return authorHeadimgUrl;
    }

    public String getAuthorWxNick() {
        return authorWxNick;
    }

    public int getIsOnePerson() {
        return isOnePerson;
    }

    public String getListAuthorName() {
        return listAuthorName;
    }

    public String getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setAuthorUserPhone(String authorUserPhone) {
        this.authorUserPhone = authorUserPhone;
    }

    public void setAuthorHeadimgUrl(String authorHeadimgUrl) {
        this.authorHeadimgUrl = authorHeadimgUrl;
    }

    public void setAuthorWxNick(String authorWxNick) {
        this.authorWxNick = authorWxNick;
    }

    public void setIsOnePerson(int isOnePerson) {
        this.isOnePerson = isOnePerson;
    }
}
