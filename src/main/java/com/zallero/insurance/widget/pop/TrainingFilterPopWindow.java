/*
 * Shows a training filter sheet with two single-choice groups of three FilterButtons each:
 * relationship and time. The class handles relationship clicks itself, and the anonymous
 * filterOnClickListener handles time clicks. Each click records the chosen button's text and its
 * tag ("0"–"2") and highlights only that button in its group. OK passes the two texts to the
 * listener set through setListener.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.FilterButton;

public class TrainingFilterPopWindow extends BasePopupWindow implements View.OnClickListener, FilterButton.FilterOnClickListener {
    //定义筛选结果标志
    private String rsFilter = "全部";
    private String timeFilter = "全部";
    /**
     * 时间按钮
     */
    private FilterButton timeAll, today, mouth;
    /**
     * 关系按钮
     */
    private FilterButton relationshipAll, relationshipOne, relationshipTwo;
    private OnFilterClickListener listener;

    /**
     * These are static, so the selected tags are shared by every instance and survive the popup.
     * The field one holds the time tag and two holds the relationship tag.
     */
    public static String one = "0";
    public static String two = "0";

    public TrainingFilterPopWindow(Activity context, int width) {
        super(context, width);
    }

    @Override
    int getContentId() {
        return R.layout.pop_filter_training;
    }

    @Override
    void bindView() {
        findViewById(R.id.dismiss).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);

        relationshipAll = findViewById(R.id.relationshipAll);
        // The tags "0", "1" and "2" are the values that setDefault and the static fields use to
        // identify a button in each group.
        relationshipAll.setTag("0");
        relationshipOne = findViewById(R.id.relationshipOne);
        relationshipOne.setTag("1");
        relationshipTwo = findViewById(R.id.relationshipTwo);
        relationshipTwo.setTag("2");
        relationshipAll.addFilterOnClickListener(this);
        relationshipOne.addFilterOnClickListener(this);
        relationshipTwo.addFilterOnClickListener(this);

        timeAll = findViewById(R.id.timeAll);
        timeAll.setTag("0");
        today = findViewById(R.id.today);
        today.setTag("1");
        mouth = findViewById(R.id.mouth);
        mouth.setTag("2");
        // The time group uses the separate anonymous listener, because this class's own
        // onFilterClick already handles the relationship group.
        timeAll.addFilterOnClickListener(filterOnClickListener);
        today.addFilterOnClickListener(filterOnClickListener);
        mouth.addFilterOnClickListener(filterOnClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重置
            case R.id.reset:
                setDefault("0", "0");
                break;
            case R.id.ok:
                // The listener must be set before OK is pressed. The result is given in the order
                // relationship text, then time text.
                listener.result(rsFilter, timeFilter);
                dismiss();
                break;
            case R.id.dismiss:
                dismiss();
                break;
        }
    }

    // 筛选列表点击事件
    @Override
    public void onFilterClick(TextView v) {
        // Works as a radio group: setClick is true only for the tapped button, so exactly one
        // relationship button stays selected.
        rsFilter = v.getText().toString();
        two = v.getTag().toString();
        relationshipAll.setClick(v == relationshipAll);
        relationshipOne.setClick(v == relationshipOne);
        relationshipTwo.setClick(v == relationshipTwo);
    }

    // FILTER点击事件
    private FilterButton.FilterOnClickListener filterOnClickListener = new FilterButton.FilterOnClickListener() {

        @Override
        public void onFilterClick(TextView v) {
            timeFilter = v.getText().toString();
            one = v.getTag().toString();
            timeAll.setClick(v == timeAll);
            today.setClick(v == today);
            mouth.setClick(v == mouth);
        }
    };

    /**
     * 设置默认按钮
     */
    public void setDefault(String one, String two) {
        // The parameters hide the static fields of the same names. Any value other than "0", "1"
        // or "2" leaves that group's current selection unchanged. Reset passes "0" and "0", which
        // selects the first button in each group.
        if (one.equals("0"))
            filterOnClickListener.onFilterClick(timeAll);
        else if (one.equals("1"))
            filterOnClickListener.onFilterClick(today);
        else if (one.equals("2"))
            filterOnClickListener.onFilterClick(mouth);

        if (two.equals("0")) {
            onFilterClick(relationshipAll);
        } else if (two.equals("1")) {
            onFilterClick(relationshipOne);
        } else if (two.equals("2")) {
            onFilterClick(relationshipTwo);
        }
    }

    public interface OnFilterClickListener {
        void result(String one, String two);
    }

    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

}
