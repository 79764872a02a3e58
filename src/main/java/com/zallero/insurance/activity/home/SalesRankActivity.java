/*
 * Shows a sales ranking screen whose look depends on an integer "type" extra. The values 2 and 3
 * recolour the header background and swap its background image, while other values keep the
 * layout's defaults. init reads that extra, sets the title and fills a vertical list with ten rows
 * through SalesRankAdapter. The adapter's convert styles each row's button in the colour that
 * matches rankType. Because convert reads rankType at bind time, init sets it before the adapter
 * is attached. requestData does nothing, so the rows come only from init.
 */
package com.zallero.insurance.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.utils.ButtonStyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销量排行榜
 */
public class SalesRankActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_sales_rank)
    LinearLayout llSalesRank;
    @BindView(R.id.rv_sales_rank)
    RecyclerView rvSalesRank;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "type" extra. The values 2 and 3 select the 4C8CFF and 00DBC3 styling, and
     * every other value selects the F65555 styling used in convert.
     */
    private int rankType;
    private SalesRankAdapter adapter;

    @OnClick({R.id.iv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_rank;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When extras exist but lack a "type" key, getIntExtra falls back to 1. The value 1
        // matches no case here, so the header keeps its layout colours.
        if (getIntent().getExtras()!=null){
            rankType = getIntent().getIntExtra("type", 1);
            switch(rankType){
                case 2:
                    llSalesRank.setBackgroundColor(Color.parseColor("#4C8CFF"));
                    ivBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_sales_rank_second));
                    break;
                case 3:
                    llSalesRank.setBackgroundColor(Color.parseColor("#00DBC3"));
                    ivBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_sales_rank_third));
                    break;
            }
        }

        tvTitle.setText("销量排行榜");
        rvSalesRank.setLayoutManager(new LinearLayoutManager(mContext));
        // Declares that adapter changes do not alter the list's own size, so RecyclerView need not
        // re-measure itself when items change.
        rvSalesRank.setHasFixedSize(true);
        adapter = new SalesRankAdapter();
        // The ten strings "0" to "9" give ten rows. convert never reads the item value, so every
        // row is styled alike.
        List<String> list = new ArrayList();
        for (int i = 0; i < 10; i++) {
            list.add("" + i);
        }
        adapter.setNewData(list);
        rvSalesRank.setAdapter(adapter);
    }

    @Override
    protected void requestData() {

    }

    /**
     * A non-static inner class, so convert can read the activity's rankType and pass the activity
     * as the context for styling.
     */
    class SalesRankAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public SalesRankAdapter() {
            super(R.layout.item_sales_rank);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Without extras rankType stays 0; it and any value other than 2 or 3 use the
            // type-1 colours, matching the header's layout defaults.
            if (rankType != 2 && rankType != 3){
                ButtonStyleUtils.applyGradientButtonStyle(SalesRankActivity.this, (TextView) helper.getView(R.id.tv_create_plan),
                        R.color.white, R.color.white, R.color.color_F65555,R.color.color_F65555,4.0f,1,R.color.color_F65555, R.color.color_F65555);
            }else if (rankType == 2){
                ButtonStyleUtils.applyGradientButtonStyle(SalesRankActivity.this, (TextView) helper.getView(R.id.tv_create_plan),
                        R.color.white, R.color.white, R.color.color_4C8CFF,R.color.color_4C8CFF,4.0f,1,R.color.color_4C8CFF, R.color.color_4C8CFF);

            }else{
                ButtonStyleUtils.applyGradientButtonStyle(SalesRankActivity.this, (TextView) helper.getView(R.id.tv_create_plan),
                        R.color.white, R.color.white, R.color.color_00DBC3,R.color.color_00DBC3,4.0f,1,R.color.color_00DBC3, R.color.color_00DBC3);

            }
        }
    }
}
