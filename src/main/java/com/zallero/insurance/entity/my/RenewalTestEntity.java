/*
 * Expandable list item for the BaseRecyclerViewAdapterHelper adapter whose view type is derived
 * from the int given to its only constructor; its level is always 0.
 */
package com.zallero.insurance.entity.my;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RenewalTestEntity extends AbstractExpandableItem<RenewalTestEntity> implements MultiItemEntity {
    private int type=1;
    public  RenewalTestEntity(int type){
        this.type=type;
    }
    @Override
    public int getItemType() {
        // Type 1 maps to item type 0; every other value, such as 2, 0 or -3, maps to 1.
        if (type==1){
            return 0;
        }else {
            return 1;
        }
    }
    @Override
    public int getLevel() {
        return 0;
    }
}
