/*
 * Pairs a relationId string with an int type through plain getters and setters; type reads 0 and
 * relationId null until set.
 */
package com.zallero.insurance.entity.jpush;

public class JpushEntity {
    private String relationId;
    private int type;

    public String getRelationId() {
        return relationId;
    }

    public int getType() {
        return type;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
