/*
 * Shows customer tags as draggable chips in a DragFlowLayout. init installs a click-to-delete
 * listener and an adapter that renders TagItem beans into chip views. requestData asks the
 * presenter to fetch the visit label list, then fills the layout with 29 local sample tags. The
 * first tag goes to position 0 and cannot be dragged; each later tag is inserted at position 1, so
 * the later tags sit after it in reverse order.
 */
package com.zallero.insurance.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.IDraggable;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class CustomerTagList2Activity extends BaseActivity<CustomerPresenter> {

    /**
     * A chip's data. draggable starts true and is only switched off for the first chip added.
     */
    private static class TagItem implements IDraggable {
        String text;
        boolean draggable = true;

        public TagItem(String text) {
            this.text = text;
        }

        @Override
        public boolean isDraggable() {
            return draggable;
        }
    }

    @BindView(R.id.drag_flowLayout)
    DragFlowLayout mDragflowLayout;


    @Override
    public void init(Bundle savedInstanceState) {
        // Clicking a chip's iv_close child deletes that chip. onDeleteSuccess is empty, so a
        // deletion changes nothing beyond the layout.
        mDragflowLayout.setOnItemClickListener(new ClickToDeleteItemListenerImpl(R.id.iv_close) {
            @Override
            protected void onDeleteSuccess(DragFlowLayout dragLayout, View v, Object item) {
            }
        });
        mDragflowLayout.setDragAdapter(new DragAdapter<TagItem>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow;
            }

            @Override
            public void onBindData(View item, int index, TagItem bean) {
                // The bean is stored as the view's tag so that getData can read it back from the
                // view.
                item.setTag(bean);
                ((TextView) item.findViewById(R.id.tv_text)).setText(bean.text);
                // The close icon is hidden for the chip at index 1 and for any chip that cannot be
                // dragged.
                item.findViewById(R.id.iv_close).setVisibility((index == 1 || !bean.isDraggable()) ? View.INVISIBLE : View.VISIBLE);
            }

            @NonNull
            @Override
            public TagItem getData(View item) {
                return (TagItem) item.getTag();
            }
        });
    }

    @Override
    protected void requestData() {
        getPresenter().fetchData(ApiConstants.CustomerUrls.visitLabelListUrl, 0);
        //模拟添加数据
        for (int i = 0; i < 29; i++) {
            // Traced: i=0 gives powerOfTen(1)=100 and the text "test_0"; i=1 gives 1×1000,
            // "test_1000"; i=2 gives 2×10, "test_20".
            TagItem bean = new TagItem("test_" + (i * powerOfTen(i + 1)));
            final int position;
            // True only while the layout has no children, so only the first sample tag is pinned
            // at position 0.
            if (mDragflowLayout.getChildCount() == 0) {
                bean.draggable = false;
                position = 0;
            } else {
                position = 1;
            }
            mDragflowLayout.getDragItemManager().addItem(position, bean);
        }
    }

    private int powerOfTen(int i) {
        // i%3+1 cycles through 1, 2 and 3, so the result is always 10, 100 or 1000.
        return (int) Math.pow(10, i % 3 + 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_tag_list;
    }

}
