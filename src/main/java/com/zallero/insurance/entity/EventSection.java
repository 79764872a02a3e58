package com.zallero.insurance.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A visit-event grid entry: a section header (with isMore) or one event tag in t.
 */
public class EventSection extends SectionEntity<VisitEventEntity.ResultBean.LaberListBean> {
    private boolean isMore;

    public EventSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public EventSection(VisitEventEntity.ResultBean.LaberListBean laberListBean) {
        super(laberListBean);
    }
}
