/*
 * Wraps a single content string with a getter and a setter, and holds no other state.
 */
package com.zallero.insurance.entity;

public class MessageContentBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
