/*
 * Shows a renewal list screen with a month filter. init wires the RecyclerView to a
 * RenewalAdapter, and lazyLoadData then fills it with ten placeholder strings. As each row is
 * bound, its tv_contact view is registered, so taps on it reach the child-click listener set up in
 * init. Tapping tv_time, whose click is routed here by the generated binding, opens a
 * year-and-month picker, and the chosen value is written back into tvTime as text.
 */
package com.zallero.insurance.fragment.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的续保
 */
public class MyRenewalFragment extends BaseFragment {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_my_renewal)
    RecyclerView rvMyRenewal;
    private RenewalAdapter adapter;

    /**
     * Factory that stores the given value under the "type" argument key before the fragment is
     * handed to a host.
     */
    public static MyRenewalFragment newInstance(String type) {
        MyRenewalFragment fragment = new MyRenewalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 底部选择时间
     */
    private void showTimePicker() {
        // The picker opens on the current moment, and its range ends there, so months after the
        // current one cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so month index 1 here is February; this is the earliest
        // selectable point.
        startDate.set(1918, 1, 23);
        Date date = new Date(System.currentTimeMillis());
        //设置日期
        selectedDate.setTime(date);
        endDate.setTime(date);
        // In the setType flags the order is year, month, day, hour, minute, second; only the first
        // two are true, so the day and time columns are hidden. On confirm, the chosen date is
        // formatted as yyyy-MM, so only its year and month reach tvTime.
        new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"))
                );
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCyclic(false)
                .setDividerColor(mActivity.getResources().getColor(R.color.color_base))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setContentTextSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(mActivity.getResources().getColor(R.color.white))
                .setCancelColor(mActivity.getResources().getColor(R.color.white))
                .setTitleBgColor(mActivity.getResources().getColor(R.color.color_base))
                .setSubCalSize(18)
                .build()
                .show();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // lazyLoadData calls setNewData on this adapter, so init has to run before it.
        adapter = new RenewalAdapter(R.layout.item_my_renewal);
        rvMyRenewal.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyRenewal.setHasFixedSize(true);
        rvMyRenewal.setAdapter(adapter);
        // Receives taps on the child views that convert registered with addOnClickListener;
        // tv_contact is the only one registered.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_contact:
                        break;
                }
            }
        });

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

        // The rows are the strings "0" to "9"; convert binds no text from them and only wires the
        // tv_contact click.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("" + i);
        }
        adapter.setNewData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_renewal;
    }

    /**
     * Declared static, so it holds no reference to the enclosing fragment.
     */
    static class RenewalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public RenewalAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.addOnClickListener(R.id.tv_contact);
        }
    }

    /**
     * Called through the generated binding's debouncing listener on tv_time.
     */
    @OnClick(R.id.tv_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
        }
    }
}
