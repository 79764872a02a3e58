/*
 * Fills a list of business types from the server and lets the user pick one. bindView finds the
 * views, creates PopupAdapter with its click handlers and only then calls initData, whose response
 * writes straight into popupAdapter. The response's result is put on screen before its code is
 * checked. A code of 50001 or 50005 then forces a logout.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.DynamicInsurType;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Business-type picker filled from the server. Tapping a row passes its id and name to SPUtils under
 * "selectType" and "selectTypeSend", then closes the screen.
 */
public class SlideFromBottomActivity extends XActivity {

    /**
     * Created in bindView before initData runs. The network callback reads it, so that order must
     * hold.
     */
    PopupAdapter popupAdapter;
    PlannerRequests httpHelper;

    RecyclerView recyclerView;
    ImageView backIcon;
    TextView titleView;

    private void initData() {
        httpHelper = new PlannerRequests();
        httpHelper.postTokenOnly(ApiUrls.DynamicUrls.businessCodesPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // fastjson maps the whole body into DynamicInsurType: result holds the rows, and
                // code and msg hold the status.
                DynamicInsurType entity = JSON.parseObject(response, DynamicInsurType.class);
                popupAdapter.setNewData(entity.getResult());
                // Code 50001 logs out with an empty message, while 50005 passes the server's msg
                // along. Any other code leaves the list on screen.
                if (entity.getCode() == 50001) {
                    AppCommonUtils.forceLogout("");
                }
                else if (entity.getCode() == 50005) {
                    AppCommonUtils.forceLogout(entity.getMsg());
                }
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        recyclerView = findViewById(R.id.recycler);
        backIcon = findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("业务类型");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        popupAdapter = new PopupAdapter(R.layout.item_senddynamic);
        recyclerView.setAdapter(popupAdapter);

        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicInsurType.ResultBean resultBean = (DynamicInsurType.ResultBean) adapter.getItem(position);
                SPUtils.getInstance().put("selectType",resultBean.getId());
                SPUtils.getInstance().put("selectTypeSend",resultBean.getBusName());
                // No result intent is set, so the choice leaves this screen only through SPUtils.
                finish();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last, so the adapter and its listener exist before any data can arrive.
        initData();
    }

    @Override
    public Object newP() {
        // No presenter is used. This screen calls PlannerRequests directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_slide_from_bottom;
    }

    /**
     * Binds each ResultBean to an item_senddynamic row that shows only busName. The id stays on
     * the bean for the click handler.
     */
    public class PopupAdapter extends BaseQuickAdapter<DynamicInsurType.ResultBean, BaseViewHolder> {
        public PopupAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicInsurType.ResultBean item) {
            helper.setText(R.id.tv_type, item.getBusName());
        }
    }
}
