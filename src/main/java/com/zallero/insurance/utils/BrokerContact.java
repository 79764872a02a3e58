package com.zallero.insurance.utils;

import com.zallero.insurance.widget.contact.IndexableEntity;

/**
 * 经纪人通讯录条目，按姓名索引
 */
public class BrokerContact implements IndexableEntity {

    private String id;
    private String name;
    private String userName;
    private String brokerCode;
    private String pinyin;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        this.name = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
