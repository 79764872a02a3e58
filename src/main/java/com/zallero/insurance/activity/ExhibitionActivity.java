/*
 * Shows a sales-tools screen with two four-column grids of icons, both filled from one request
 * sent with type "2". The first data group fills the upper grid and the second fills the lower
 * grid. Tapping an upper icon either opens a fixed screen chosen by its code or opens its link as
 * a remote PDF. Tapping a lower icon always opens its link as a PDF. The adapters and the request
 * helper are created in bindView before initData runs, because the response callback uses them.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ExhibitionAdapter;
import com.zallero.insurance.api.FindRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.ExhibitionEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.zallero.insurance.activity.eva.DynamicActivity;
import com.zallero.insurance.activity.customer.PlanNewActivity;

/**
 * The presenter hook returns null, so this screen talks to FindRequests directly, without a
 * presenter layer.
 */
public class ExhibitionActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_exhibition)
    RecyclerView recyclerviewExhibition;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerviewProduct;

    /**
     * Both grids use the same adapter class and item layout; only the data list differs.
     */
    ExhibitionAdapter exhibitionAdapter;
    ExhibitionAdapter productAdapter;
    FindRequests exhibitionApi;
    /**
     * Assigned in the same callback that fills the adapters, so a grid has no items to tap until
     * its list is set.
     */
    private List<ExhibitionEntity.DataBean.GroupIconsBean> exhibitionGroups;
    private List<ExhibitionEntity.DataBean.GroupIconsBean> productGroups;

    /**
     * Sends one request. On success it appends data group 0 to the upper grid and group 1 to the
     * lower grid. On a network error it only logs, and on a server error code it shows the server
     * message.
     */
    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "2");
        exhibitionApi.postJsonFind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                ExhibitionEntity exhibitionEntity = new Gson().fromJson(response, ExhibitionEntity.class);
                // Two result codes count as success, for example 200 and 10000; any other code
                // goes to the toast branch.
                if (exhibitionEntity.getCode() == 200 || exhibitionEntity.getCode() == 10000) {
                    // The response must hold at least two data groups, indexed 0 and 1, for this
                    // split to work.
                    exhibitionGroups = exhibitionEntity.getData().get(0).getGroupIcons();
                    productGroups = exhibitionEntity.getData().get(1).getGroupIcons();
                    // addData appends to whatever the adapter already holds, so running initData
                    // again would list every icon twice.
                    exhibitionAdapter.addData(exhibitionGroups);
                    productAdapter.addData(productGroups);

                } else {
                    ToastUtils.showShort(exhibitionEntity.getMsg());
                }
            }

        }, param);


    }

    /**
     * The order matters: the adapters and exhibitionApi must exist before initData at the end,
     * because the asynchronous callback calls addData on them.
     */
    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("展业工具");
        // With four columns, eight icons form two rows; a ninth icon starts a third row.
        recyclerviewExhibition.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false));
        recyclerviewProduct.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false));

        exhibitionAdapter = new ExhibitionAdapter(R.layout.item_find);
        productAdapter = new ExhibitionAdapter(R.layout.item_find);
        recyclerviewExhibition.setAdapter(exhibitionAdapter);
        recyclerviewProduct.setAdapter(productAdapter);
        exhibitionApi = new FindRequests();

        // The tapped position indexes exhibitionGroups directly, since the grid has no header row.
        exhibitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String code = exhibitionGroups.get(position).getCode();
                String link = exhibitionGroups.get(position).getLink();
                String name = exhibitionGroups.get(position).getName();
                LogUtils.i(link);
                // Four codes map to fixed screens: pyq, zx, db and jhs. Any other code, for
                // example an empty one, falls through to the PDF viewer.
                if (code.equals("pyq")) {
                    ActivityUtils.startActivity(DynamicActivity.class);

                } else if (code.equals("zx")) {
                    ActivityUtils.startActivity(StudyActivity.class);
                } else if (code.equals("db")) {
                    ActivityUtils.startActivity(InsuranceComparedActivity.class);
                } else if (code.equals("jhs")) {
                    ActivityUtils.startActivity(PlanNewActivity.class);
                } else {
                    // The item name and link travel as the extras "name" and "pdfURL".
                    startActivity(new Intent(ExhibitionActivity.this, RemotePDFActivity.class).putExtra("name",name)
                            .putExtra("pdfURL", link));
                }

            }
        });


        // Lower-grid items skip the code check and always open the PDF viewer; their code is only
        // logged.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String link = productGroups.get(position).getLink();
                String name = productGroups.get(position).getName();
                startActivity(new Intent(ExhibitionActivity.this, RemotePDFActivity.class).putExtra("pdfURL", link).putExtra("name", name));
                LogUtils.i(productGroups.get(position).getCode());

            }
        });
        initData();

    }

    /**
     * Back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exhibition;
    }

    @Override
    public Object newP() {
        return null;
    }

}
