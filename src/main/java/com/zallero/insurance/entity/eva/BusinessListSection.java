/*
 * Adapts BusinessListBeanNew child entries to the library's SectionEntity, so one list can mix
 * header rows with content rows.
 */
package com.zallero.insurance.entity.eva;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class BusinessListSection extends SectionEntity<BusinessListBeanNew.ResultBean.CBusinessCodeVosBean> implements Serializable {

    public BusinessListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a content row that wraps a single child entry, which the library treats as a
     * non-header item.
     */
    public BusinessListSection(BusinessListBeanNew.ResultBean.CBusinessCodeVosBean cBusinessCodeVosBeanBean) {
        super(cBusinessCodeVosBeanBean);
    }

}
