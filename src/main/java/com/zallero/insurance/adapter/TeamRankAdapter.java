/*
 * Shows a ranked list of teams, one row per TeamRank, with the rank taken from the list position
 * rather than from any field of the item. Each row shows the team name, the broker count inside a
 * fixed label, and the premium total string. The first three positions show medal images instead
 * of a number.
 */
package com.zallero.insurance.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.home.TeamRank;

import java.util.List;

public class TeamRankAdapter extends RecyclerView.Adapter {

    private List<TeamRank> ranks;

    public TeamRankAdapter(List<TeamRank> ranks) {
        this.ranks = ranks;
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only TeamRankHolder instances.
        TeamRankHolder teamRankHolder = (TeamRankHolder) holder;

        teamRankHolder.memberCountView.setText("成员" + ranks.get(position).getBrokerNum() + "人");
        teamRankHolder.moneyView.setText("" + ranks.get(position).getSumPremString());
        teamRankHolder.teamNameView.setText(ranks.get(position).getMkServiceName());
        // The text is cleared for the top three so a recycled holder does not keep an earlier rank
        // number over the medal image.
        if(position == 0){
            teamRankHolder.rankView.setText("");
            teamRankHolder.rankView.setBackgroundResource(R.mipmap.rank_one);
        }else if (position == 1){
            teamRankHolder.rankView.setText("");
            teamRankHolder.rankView.setBackgroundResource(R.mipmap.rank_two);
        }else if (position == 2){
            teamRankHolder.rankView.setText("");
            teamRankHolder.rankView.setBackgroundResource(R.mipmap.rank_three);
        }else{
            // Ranks are one-based, so position 3 shows "4"; the white background replaces any
            // medal image left on a recycled holder.
            teamRankHolder.rankView.setText((position+1) + "");
            teamRankHolder.rankView.setBackgroundColor(Color.WHITE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_rank, parent, false);
        return new TeamRankHolder(view);
    }

    public class TeamRankHolder extends RecyclerView.ViewHolder {

        private TextView rankView;
        private TextView teamNameView;
        private TextView memberCountView;
        private TextView moneyView;

        public TeamRankHolder(View itemView) {
            super(itemView);
            // The rank cell is the view with id photo; it shows either a medal background or the
            // rank number.
            rankView = itemView.findViewById(R.id.photo);
            teamNameView = itemView.findViewById(R.id.teamName);
            memberCountView = itemView.findViewById(R.id.memberCount);
            moneyView = itemView.findViewById(R.id.money);
        }
    }
}
