package com.zallero.insurance.widget.contact;

/**
 * An entry of an IndexableLayout list. getFieldIndexBy gives the text the entry is sorted and
 * grouped by; the layout hands back the text it used and the pinyin initial it derived.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexByField);

    void setFieldPinyinIndexBy(String pinyin);
}
