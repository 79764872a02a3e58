/*
 * A popup window that lists one tappable text row per string it is given; tapping a row passes
 * that row's text to the registered listener and closes the popup. The constructor builds the
 * rows, sets the background, focus and outside-touch behaviour, then binds a click on the whole
 * body. Call setTxtListener before the user can tap a row, because the row handler calls the
 * listener directly.
 */
package com.zallero.insurance.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zallero.insurance.R;

public class FilterPopup extends PopupWindow {

    private View bodyView;
    private OnTxtOverListener txtListener;
    /**
     * Only affects clicks on the body; tapping a row always dismisses.
     */
    private boolean dismissOnClick = true; //点击后默认消失

    private String[] items;

    private View.OnClickListener itemClickListener;

    public FilterPopup(Context mContext , String []data) {
        super(mContext);

        items = data;
        //获取布局视图
        bodyView = View.inflate(mContext, R.layout.pop_filter, null);
        final LinearLayoutCompat linearLayout = (LinearLayoutCompat)bodyView.findViewById(R.id.linearLayout);

        // With null data no rows are added and the popup shows an empty list.
        if(data!=null){
            for (int i = 0; i < data.length ; i++) {
                //动态加载自定义的布局
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_tiem, null);
                final TextView contentTv= (TextView)inflate.findViewById(R.id.list_content_tv);
                contentTv.setText(data[i]);

                contentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is read back from the view, so it equals the matching data
                        // entry.
                        txtListener.onTxtOver(contentTv.getText().toString());
                        dismiss();
                    }
                });
                linearLayout.addView(inflate);

            }
        }

        //设置弹窗的背景图片，没设置的背景图片，就不能点击消失了
        this.setBackgroundDrawable(new ColorDrawable(0x44000000));

        //设置是否获取焦点
        this.setFocusable(true);
        //捕获点击事件
        this.setOutsideTouchable(true);
        //设置弹窗的内容,布局

        this.setContentView(bodyView);
        this.update();
        //点击界面消失
        bindDismissClick();

    }
    public void setDismissOnClick(boolean dismiss){
        this.dismissOnClick = dismiss;
    }
    public View getBodyView() {
        return bodyView;
    }

    public void setTxtListener(OnTxtOverListener txt) {
        this.txtListener = txt;

    }

    public void bindDismissClick(){
        bodyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is read at click time, so setDismissOnClick still takes effect after
                // construction.
                if (dismissOnClick){
                    dismiss();
                }
            }
        });
    }

    //设置接口回调数据
    public interface OnTxtOverListener {
        public void onTxtOver(String text);
    }


}
