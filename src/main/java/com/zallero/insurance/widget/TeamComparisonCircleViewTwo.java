/*
 * A square team badge built from the team_pai layout instead of canvas drawing. setInfo fills its
 * three TextViews: the name, a fixed "团队" label and the amount. All three use the same text color.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zallero.insurance.R;

public class TeamComparisonCircleViewTwo extends LinearLayout {
    private TextView tv1, tv2, tv3;

    public TeamComparisonCircleViewTwo(Context context) {
        super(context);
        initView(context);
    }

    public TeamComparisonCircleViewTwo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TeamComparisonCircleViewTwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context mContext) {
        // With attachToRoot true, inflate returns this view. The lookups therefore search the
        // inflated children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.team_pai, this, true);
        tv1 = rootView.findViewById(R.id.tv1);
        tv2 = rootView.findViewById(R.id.tv2);
        tv3 = rootView.findViewById(R.id.tv3);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for the height as well, which keeps the badge square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setInfo(String teamName, String jine, String colorB, String textColor) {
        // Any "团队" in the name is removed because tv2 shows that word separately. colorB is not
        // applied. An unreadable textColor makes Color.parseColor throw before any text color is
        // set.
        tv1.setText(teamName.replace("团队",""));
        tv1.setTextColor(Color.parseColor(textColor));
        tv2.setText("团队");
        tv2.setTextColor(Color.parseColor(textColor));
        tv3.setText(jine);
        tv3.setTextColor(Color.parseColor(textColor));
    }
}
