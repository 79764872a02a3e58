/*
 * Holds one contact entry (name, title, code, phone, avatar) plus a checked flag, and exposes the
 * name as the key that the contact index sorts and groups by through the IndexableEntity methods.
 */
package com.zallero.insurance.utils;

import com.zallero.insurance.widget.contact.IndexableEntity;

public class ContactItem implements IndexableEntity {

    public String name;
    public String title;
    public String code;
    public String avatar;
    public String phone;

    public boolean checked = false;

    /**
     * Parameters run name, title, phone, code, which differs from the field order; avatar stays
     * null and checked stays false.
     */
    public ContactItem(String name, String title, String phone, String code) {
        this.name = name;
        this.title = title;
        this.code=code;
        this.phone=phone;
    }

    public ContactItem() {
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }


    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }



    public boolean isChecked() {
        return checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The index key is the name itself, so setFieldIndexBy below overwrites the name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setFieldIndexBy(String indexByString) {
        this.name = indexByString;
    }

    /**
     * The pinyin value passed in is discarded and nothing is stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
