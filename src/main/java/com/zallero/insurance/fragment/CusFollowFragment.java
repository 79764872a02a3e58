/*
 * Shows a customer's follow-up records, given to the constructor, in a RecyclerView, and opens
 * VisitDetailActivity for the tapped record. The class extends Fragment directly and manages its
 * own binding. onCreateView inflates the layout, binds it with ButterKnife and then calls
 * initView, and onDestroyView unbinds.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.VisitDetailActivity;
import com.zallero.insurance.adapter.CusFollowAdapter;
import com.zallero.insurance.entity.CustomerDetailEntity;

import java.util.List;

/** 客户详情-跟进记录列表 */
@SuppressLint("ValidFragment")
public class CusFollowFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * view.
     */
    Unbinder unbinder;

    /**
     * Set only by the one-argument constructor; when it is null or empty, initView shows the empty
     * view instead of rows.
     */
    List<CustomerDetailEntity.ResultBean.CommRecordListBean> records;
    CusFollowAdapter adapter;

    public CusFollowFragment() {
    }

    @SuppressLint("ValidFragment")
    public CusFollowFragment(List<CustomerDetailEntity.ResultBean.CommRecordListBean> records) {
        this.records = records;
    }

    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CusFollowAdapter(R.layout.item_interactive_customer2);

        mRecyclerView.setAdapter(adapter);

        if (records!=null&&records.size()>0) {
            // setNewData replaces the adapter's contents with this list.
            adapter.setNewData(records);
        }else {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
           adapter.setEmptyView(emptyView);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is read from records by position, and its int id is sent as a String
                // extra, so id 15 becomes "15".
                int id = records.get(position).getId();
                startActivity(new Intent(getActivity(), VisitDetailActivity.class).putExtra("id",""+id));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_birthday_remind, container, false);
        // Binding must come before initView, which reads mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView through the generated binding.
        unbinder.unbind();
    }
}
