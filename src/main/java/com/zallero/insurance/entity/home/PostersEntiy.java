/*
 * Holds a poster-list reply: a success flag, a numeric code, a message and a list of PosterEntity
 * items, all stored and returned as given.
 */
package com.zallero.insurance.entity.home;

import com.zallero.insurance.entity.Poster.PosterEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the version id is computed from the class
 * shape and changes whenever fields change.
 */
public class PostersEntiy implements Serializable {

    private boolean success;
    private int code;
    private String msg;
    private List<PosterEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PosterEntity> getData() {
        return data;
    }

    public void setData(List<PosterEntity> data) {
        this.data = data;
    }


}
