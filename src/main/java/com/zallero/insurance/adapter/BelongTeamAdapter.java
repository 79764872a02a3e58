/*
 * Shows team members in a RecyclerView, each row with name, grade, a round head image and up to
 * two entries from getDymaic(). The constructor stores the list and context by reference. The mode
 * field, set through setMode, decides what a row tap opens for that member's brokerId: the member
 * detail screen or a web card page.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.utils.ImageLoader3;

import java.util.List;

public class BelongTeamAdapter extends RecyclerView.Adapter<BelongTeamAdapter.TeamViewHolder> {
    private List<BelongTeam2Entity.ResultBean.TeamDiscoversBean> teamDiscovers;
    private Context context;
    /**
     * Only 0 and 1 are acted on; with any other value a row tap does nothing.
     */
    private int mode = 0;   //0打开成员详情页   1打开个人名片页

    public BelongTeamAdapter(List<BelongTeam2Entity.ResultBean.TeamDiscoversBean> teamDiscovers, Context context) {
        this.teamDiscovers = teamDiscovers;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        holder.nameView.setText(teamDiscovers.get(position).getName());
        holder.positionView.setText(teamDiscovers.get(position).getGrade());
        ImageLoader3.loadCircleImage(teamDiscovers.get(position).getHeadImg(), holder.imageView);
        // The first two getDymaic() entries fill the two note/date pairs, and absent entries get
        // empty text so a recycled row drops another member's notes. For example, a list of one
        // entry fills content/time and blanks content2/time2.
        if (teamDiscovers != null && teamDiscovers.size() > 0) {
            if (teamDiscovers.get(position).getDymaic().size() > 0) {
                holder.contentView.setText(teamDiscovers.get(position).getDymaic().get(0).getNote());
                holder.timeView.setText(teamDiscovers.get(position).getDymaic().get(0).getDate());
            } else {
                holder.contentView.setText("");
                holder.timeView.setText("");
            }
            if (teamDiscovers.get(position).getDymaic().size() > 1) {
                holder.content2View.setText(teamDiscovers.get(position).getDymaic().get(1).getNote());
                holder.time2View.setText(teamDiscovers.get(position).getDymaic().get(1).getDate());
            } else {
                holder.content2View.setText("");
                holder.time2View.setText("");
            }
        }
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_new_team, parent, false);
        return new TeamViewHolder(v);
    }

    /**
     * Takes effect on the next tap without a rebind, because the click listener reads mode when
     * clicked.
     */
    public void setMode(int mode) {
        this.mode = mode;

    }

    @Override
    public int getItemCount() {
        return teamDiscovers.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView content2View;
        TextView positionView;
        TextView timeView;
        TextView time2View;
        ImageView imageView;

        public TeamViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            contentView = itemView.findViewById(R.id.content);
            content2View = itemView.findViewById(R.id.content2);
            positionView = itemView.findViewById(R.id.position);
            timeView = itemView.findViewById(R.id.time);
            time2View = itemView.findViewById(R.id.time2);
            imageView = itemView.findViewById(R.id.imageView);

            // One listener is made per holder. It reads getLayoutPosition() at click time, so it
            // resolves the member the row shows at that moment, not at creation.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mode == 0) {
                        Intent intent = new Intent(context, TeamPersonInfoActivity.class);
                        intent.putExtra("brokerId", teamDiscovers.get(getLayoutPosition()).getBrokerId());
                        context.startActivity(intent);
                    } else if(mode==1){
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        // The card URL is UrlConfig.appApiUrl followed by "ourCards.html" with
                        // brokerId and platCode=Android as query parameters. For example, brokerId
                        // 42 gives "...ourCards.html?brokerId=42&platCode=Android".
                        intent.putExtra("url", UrlConfig.appApiUrl+"ourCards.html?brokerId="+teamDiscovers.get(getLayoutPosition()).getBrokerId()+"&platCode=Android");
                        intent.putExtra("title","个人名片");
                        context.startActivity(intent);
                    }
                }
            };
            // The listener is attached to the fatherView child of the item layout.
            itemView.findViewById(R.id.fatherView).setOnClickListener(onClickListener);
        }
    }
}
