/*
 * Binds a list of team dynamics entries to RecyclerView rows, each showing a broker's name, grade,
 * note, date and a circular head image. The list and context are kept as given and read on each
 * bind and count query.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.team.TeamPersonInfoEntity;
import com.zallero.insurance.utils.ImageLoader3;

import java.util.List;

public class TeamPersonInfoAdapter extends RecyclerView.Adapter<TeamPersonInfoAdapter.PersonViewHolder> {

    private List<TeamPersonInfoEntity.Dynamics> dynamicsList;
    private Context context;

    public TeamPersonInfoAdapter(List<TeamPersonInfoEntity.Dynamics> dynamicsList, Context context) {
        this.dynamicsList = dynamicsList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        // Each bind sets every text field and reloads the avatar, so a recycled row shows only the
        // current item's data.
        holder.name.setText(dynamicsList.get(position).getBrokerName());
        holder.content.setText(dynamicsList.get(position).getNote());
        holder.position.setText(dynamicsList.get(position).getBrokerGrade());
        holder.time.setText(dynamicsList.get(position).getDate());
        ImageLoader3.loadCircleImage(dynamicsList.get(position).getHeadImg(), holder.avatar);
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params from the item XML
        // apply while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_team, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dynamicsList.size();
    }

    /**
     * Looks up the five views once per holder so binding avoids repeated findViewById calls.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView name, content, position, time;
        ImageView avatar;

        public PersonViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            position = itemView.findViewById(R.id.position);
            time = itemView.findViewById(R.id.time);
            avatar = itemView.findViewById(R.id.imageView);
        }
    }
}
