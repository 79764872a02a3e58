/*
 * Callbacks for a picked ProductEntiy child entry with its position, and for a picked store item.
 */
package com.zallero.insurance.adapter.home_v2;

import com.zallero.insurance.entity.home.ProductEntiy;

public interface OnListener_productType {
    void Listener_productType(ProductEntiy.DataBean.ChildListBean listBean, int pos);
    void Listener_productItem(Home2StoreEntity.DataBean.DataListBean listBean);


}
