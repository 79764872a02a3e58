/*
 * Section list entry over ExhibitionEntity.DataBean.GroupIconsBean: the header constructor also
 * records an isMore flag, while the item constructor wraps a bean and leaves isMore false.
 */
package com.zallero.insurance.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<ExhibitionEntity.DataBean.GroupIconsBean> {

    private boolean isMore;

    public MySection(boolean isHeader, String header,boolean isMore) {
        super(isHeader, header);
        this.isMore=isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public MySection(ExhibitionEntity.DataBean.GroupIconsBean bean) {
        super(bean);
    }
}
