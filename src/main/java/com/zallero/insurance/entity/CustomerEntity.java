/*
 * Describes one customer row built through a single nine-argument constructor. Afterwards, select
 * is changed through setSelect, while name and pinyin are changed through the IndexableEntity
 * methods; the other fields keep their constructor values.
 */
package com.zallero.insurance.entity;

import com.zallero.insurance.widget.contact.IndexableEntity;

/**
 * A customer of the contact list. The index field is name; the pinyin the list derives is kept in pinyin.
 */
public class CustomerEntity implements IndexableEntity {

    private int count;
    private String img;
    private String name;
    private String mobile;
    private String id;
    private int nearBir;
    private int isCount;
    private int star;
    private String nickName;
    private String pinyin;
    /**
     * select is not a constructor argument, so every new instance starts unselected.
     */
    private boolean select;

    /**
     * The constructor takes count fourth, after mobile, not in the order the fields are declared;
     * each argument still lands in its same-named field.
     */
    public CustomerEntity(String img, String name, String mobile, int count, String id, int nearBir, int isCount, int star, String nickName) {
        this.img = img;
        this.name = name;
        this.mobile = mobile;
        this.count = count;
        this.id = id;
        this.nearBir = nearBir;
        this.isCount = isCount;
        this.star = star;
        this.nickName = nickName;
    }

    public int getCount() {
        return count;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId() {
        return id;
    }

    public int getNearBir() {
        return nearBir;
    }

    public int getIsCount() {
        return isCount;
    }

    public int getStar() {
        return star;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Writing through this method replaces name itself, so afterwards getName returns the value
     * stored here, not the constructor argument.
     */
    @Override
    public void setFieldIndexBy(String indexByField) {
        this.name = indexByField;
    }

    /**
     * Stores the derived pinyin beside name; no getter in this class returns it.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
