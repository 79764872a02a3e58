/*
 * Lists templates from the server and lets the user pick one. BaseListActivity drives the screen:
 * getAdapter supplies the adapter, initOther configures it, and requestData asks the presenter for
 * the template list. Tapping a template stores its img and id in SPUtils, closes any open
 * HBEditActivity and starts a new one, posts the choice to the server without waiting, and
 * finishes this screen.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.TextView;

import c.k.a.a.d_2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.entity.HBModelEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class HBModelActivity extends BaseListActivity {
    /**
     * Id of the template in use, read from the modelId extra, with 15 when the extra is absent.
     * The adapter marks only the item that has this id.
     */
    int selectedModelId;

    @Override
    public BaseQuickAdapter getAdapter() {
        return new HBModelAdapter(R.layout.item_hb_model);
    }

    @Override
    public void initOther() {
        tvCenter.setText("贺报模版");
        orientation = "horizontal";
        selectedModelId = getIntent().getIntExtra("modelId", 15);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HBModelEntity.DataBean item = (HBModelEntity.DataBean) adapter.getItem(position);
                // Both values are stored before the edit screen is restarted, so they are already
                // saved when the new instance starts.
                SPUtils.getInstance().put("selectModel", item.getImg());
                SPUtils.getInstance().put("modelId", item.getId());
                // Any open HBEditActivity is closed before a fresh one starts, so the edit screen
                // is recreated rather than brought back.
                ActivityUtils.finishActivity(HBEditActivity.class);
                ActivityUtils.startActivity(HBEditActivity.class);
                Map<String, String> params = new HashMap<>();
                params.put("id", item.getId()+"");
                // The server result is only logged. A failure does not undo the choice already
                // stored in preferences.
                PostRequestHelper.postWithProposalCode(ApiConstants.CongratsUrls.selectBackgroundUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                    }
                }, params);
                // The screen closes as soon as the request is queued, without waiting for the
                // response.
                finish();
            }
        });
    }

    @Override
    protected void requestData() {
        getPresenter().requestList(LoginApi.InsuranceUrls.congratsSelTemplateUrl, HBModelEntity.DataBean.class, 0);
    }


    public class HBModelAdapter extends BaseQuickAdapter<HBModelEntity.DataBean, BaseViewHolder> {
        public HBModelAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HBModelEntity.DataBean item) {
            // Only the item that matches selectedModelId shows tv_shiyong, on a rounded black_50
            // background. Every other item hides it explicitly, so a reused row does not keep the
            // mark.
            if (selectedModelId == item.getId()) {
                TextView selectBtn = holder.getView(R.id.tv_shiyong);
                selectBtn.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.black_50),
                        getResources().getColor(R.color.black_50), 100));
                holder.setVisible(R.id.tv_shiyong, true);
            } else {
                holder.setVisible(R.id.tv_shiyong, false);
            }
            // The label is a fixed prefix ending in 00 followed by position plus one. For example,
            // position 0 gives ...001 and position 11 gives ...0012.
            holder.setText(R.id.tv_num, "模版00" + (holder.getAdapterPosition() + 1));
            if (!StringUtils.isEmpty(item.getImg())) {
                d_2.d().h(item.getImg()).g(holder.getView(R.id.iv_image));
            }
        }
    }
}
