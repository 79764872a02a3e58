/*
 * Holds one entry for an indexed list through the project's IndexableEntity interface. The indexer
 * reads and writes the index key through getFieldIndexBy and setFieldIndexBy, and both use the
 * name field. A selection flag is kept for the caller to toggle.
 */
package com.zallero.insurance.entity;

import com.zallero.insurance.widget.contact.IndexableEntity;

public class UserEntity implements IndexableEntity {
    private String name;
    private String state;
    private String headImg;
    private String time;
    private String id;
    private String nameNes;
    /**
     * Not set by the constructor, so every new entry starts unselected (false).
     */
    private boolean isSelect;

    public UserEntity(String name, String state, String headImg, String time, String id, String nameNes) {
        this.name = name;
        this.state = state;
        this.headImg = headImg;
        this.time = time;
        this.id = id;
        this.nameNes = nameNes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public String getNameNes() {
        return nameNes;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameNes(String nameNes) {
        this.nameNes = nameNes;
    }

    public String getName() {
        return name;
    }


    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Overwrites name, so whatever the indexer passes here also becomes what getName returns.
        this.name = indexByField;
    }

    /**
     * The pinyin value is not stored; this entity keeps no pinyin field.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    public void setName(String name) {
        this.name = name;
    }
}
