/*
 * Shows a team summary card from fragment arguments: a header whose text comes from "title", plus
 * six count-and-label cells filled from a serialised list of InfoEntity. The header is clickable
 * unless "isShow" is 1, and it opens either team details or the guest screen, depending on the
 * title text. Taps on the six cells are passed to doingClick with the cell's index.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.ReceiveGuestsActivity;
import com.zallero.insurance.activity.team.TeamDetailsActivity;
import com.zallero.insurance.base.XFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BelongTeamFragment extends XFragment implements View.OnClickListener, Serializable {
    private String tile;
    private TextView teamDetails;
    /**
     * The three id arrays run in parallel: index i names the count view, the label view and the
     * tap target of the i-th cell, which shows list entry i.
     */
    private int[] countTextId = {R.id.countOne, R.id.countTwo, R.id.countThree, R.id.countFour, R.id.countFive, R.id.countSix,};
    private int[] descTextId = {R.id.descOne, R.id.descTwo, R.id.descThree, R.id.descFour, R.id.descFive, R.id.descSix,};
    private int[] clickText = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,};
    private TextView[] countText = new TextView[countTextId.length];
    private TextView[] descText = new TextView[descTextId.length];
    private List<InfoEntity> list = new ArrayList<>();
    private boolean isClick = true;

    public void doingClick(int i) {
        String s = list.get(i).getTitle();
        if (s.equals("增员") && isClick) {
        } else if (s.equals("保费") && isClick) {
        } else if (s.equals("销量") && isClick) {
        } else if (s.equals("出单") && isClick) {
        } else if (s.equals("头条") && isClick) {
        } else if (s.equals("计划书") && isClick) {
        } else if (s.equals("海报") && isClick) {
        }
    }


    @Override
    protected void initView() {
        // The arguments must hold a Serializable list under "list" with at least six entries, or
        // the loop below throws IndexOutOfBoundsException. A missing arguments bundle throws
        // NullPointerException.
        list = (List<InfoEntity>) getArguments().getSerializable("list");
        teamDetails = (TextView) findViewById(R.id.teamDetails);
        tile = getArguments().getString("title");
        teamDetails.setText(tile);
        // With isShow equal to 1 the header loses its drawables and gets no click listener, so it
        // is display-only.
        if (getArguments().getInt("isShow") == 1) {
            teamDetails.setCompoundDrawables(null, null, null, null);
        } else {
            teamDetails.setOnClickListener(this);
        }
        // The fixed bound of 6 matches the length of the id arrays, not the list size; any entries
        // past the sixth are ignored.
        for (int i = 0; i < 6; i++) {
            findViewById(clickText[i]).setOnClickListener(this);
            countText[i] = (TextView) findViewById(countTextId[i]);
            countText[i].setText(list.get(i).getContent());
            descText[i] = (TextView) findViewById(descTextId[i]);
            descText[i].setText(list.get(i).getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teamDetails:// 去到详情页面 展示内容
                // The header's target depends only on its text: "团队详情" opens TeamDetailsActivity
                // with type "2", and any other title opens ReceiveGuestsActivity.
                if (tile.equals("团队详情")) {
                    Intent it = new Intent(getActivity(), TeamDetailsActivity.class);
                    it.putExtra("type", "2");
                    startActivity(it);
                } else {
                    startActivity(new Intent(getActivity(), ReceiveGuestsActivity.class));
                }
                break;
            // Each cell id maps to its zero-based list index, so R.id.one handles entry 0.
            case R.id.one:
                doingClick(0);
                break;
            case R.id.two:
                doingClick(1);
                break;
            case R.id.three:
                doingClick(2);
                break;
            case R.id.four:
                doingClick(3);
                break;
            case R.id.five:
                doingClick(4);
                break;
            case R.id.six:
                doingClick(5);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_belong_team;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Serializable so that a list of these can travel in the fragment's argument Bundle.
     */
    public static class InfoEntity implements Serializable {
        String content;
        String title;

        public InfoEntity(String content, String title) {
            this.content = content;
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
