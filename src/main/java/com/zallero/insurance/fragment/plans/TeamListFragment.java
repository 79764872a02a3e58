/*
 * Lists the team members of one grade and opens a member's income detail on tap. getParams sends
 * the "type" argument as the grade. convertItem shows a circular avatar, the nickname, the grade
 * and the registration time.
 */
package com.zallero.insurance.fragment.plans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.PersonIncomeActivity;
import com.zallero.insurance.entity.Member;
import com.zallero.insurance.fragment.XListFragment;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.util.HashMap;
import java.util.Map;

/**
 * 团队详情
 */
public class TeamListFragment extends XListFragment<Member> {
    @Override
    protected Class<Member> getItemClass() {
        return Member.class;
    }

    @Override
    protected Map<String, String> getParams() {
        Bundle bundle = getArguments();
        String type = bundle.getString("type");
        Map<String, String> map = new HashMap<>();
        map.put("grade", type);
        map.put("URL", "api/team/members");
        return map;
    }
    @Override
    protected void onItemClicked(View view, int position) {
        /**
         * 当前位置显示之前计算的收益明细
         */
        Intent intent=new Intent(getActivity(), PersonIncomeActivity.class);
        // position indexes the base class's data list for the tapped row. Concatenating with ""
        // turns the broker code into text, whatever its type.
        intent.putExtra("id",""+getData().get(position).getBrokerCode());
        startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_detiles;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Member member) {
        // CircleTransform crops the loaded head image to a circle.
        holder.setImageTransformationUrl(R.id.imageView,member.getHeadImg(),new CircleTransform());
        holder.setText(R.id.name,member.getNickName());
        holder.setText(R.id.type,member.getBrokeGrade());
        holder.setText(R.id.time,member.getAppRegTime());
    }
}
