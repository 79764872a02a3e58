package com.zallero.insurance.datapush;

/**
 * Posted on the EventBus after a share: the platform it went to ("微信", "朋友圈"), which the web
 * pages get back through window.shareCallback.
 */
public class DataMessageBean {

    private final String type;

    public DataMessageBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
