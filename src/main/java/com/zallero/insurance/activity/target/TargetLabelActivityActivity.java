/*
 * Shows a four-column grid of selectable labels built from the "、"-separated "list" intent extra,
 * followed by a "+自定义" tile that opens an input popup for adding a custom label. init fills
 * timesList and hands it to TargetAdapter. An item click either puts a new label at the front or
 * flips that label's showBlue flag, and convert paints each tile blue or white from the flag. On
 * save, the highlighted titles, all but the last tile, are joined with "、" and written with the
 * title into static fields of CreatePlayClientActivity before the activity finishes. containsEmoji
 * screens popup input.
 */
package com.zallero.insurance.activity.target;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.qiniu.android.utils.StringUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.entity.target.TimesBean;
import com.zallero.insurance.utils.widget.ContainsEmojiEditText;

import java.util.ArrayList;

public class TargetLabelActivityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tanchuang)
    TextView tanchuang;
    @BindView(R.id.target_label)
    RecyclerView targetLabel;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Backs the grid, and the "+自定义" entry is kept as its last element; the save loop relies on
     * that position.
     */
    private ArrayList<TimesBean> timesList;
    private TargetAdapter adapter;
    /**
     * Assigned in showInputPopup, and setWindowAlpha writes through it, so it must be set before
     * any alpha change.
     */
    private WindowManager.LayoutParams windowParams;
    private ConfirmPopupView popupView;


    /**
     * Walks the UTF-16 units and returns true at the first hit, or false if none hits; an empty
     * string gives false and null throws. A high surrogate with a following unit is combined into
     * one code point and tested against a single range. Any other unit is tested against fixed
     * ranges and single values, or is flagged when the next unit is 0x20E3.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if ((codePoint >= 0xD800) && (codePoint <= 0xDBFF)) {
                // A high surrogate in the last position has no partner and is passed over without
                // a match.
                if (i + 1 < len) {
                    char codePoint1 = source.charAt(i + 1);
                    // Example: 0xD83D followed by 0xDE00 gives (0x3D*0x400) + 0x200 + 0x10000 =
                    // 0x1F600, which lies in the range tested next, so the method returns true.
                    int uc = ((codePoint - 0xD800) * 0x400) + (codePoint1 - 0xDC00) + 0x10000;
                    if ((uc >= 0x1D000) && (uc <= 0x1F77F))
                        return true;
                }
            } else {
                if ((codePoint >= 0x2100) && (codePoint <= 0x27FF) && (codePoint != 0x263b))
                    return true;
                if ((codePoint >= 0x2B05) && (codePoint <= 0x2b07))
                    return true;
                if ((codePoint >= 0x2934) && (codePoint <= 0x2935))
                    return true;
                if ((codePoint >= 0x3297) && (codePoint <= 0x3299))
                    return true;
                if ((codePoint == 0xA9) || (codePoint == 0xAE) || (codePoint == 0X303D)
                        || (codePoint == 0X3030) || (codePoint == 0X2B55) || (codePoint == 0X2B1C)
                        || (codePoint == 0X2B1B) || (codePoint == 0X2B50) || (codePoint == 0X231A))
                    return true;
                if (source.length() > 1) {
                    if ((i < source.length() - 1) && (source.charAt(i + 1) == 0x20E3))
                        return true;
                }
            }
        }
        return false;
    }




    /**
     * Keeps only the units isValidXmlChar accepts. Surrogate units fall outside every tested
     * range, so both halves of any supplementary character are dropped. Blank input is returned as
     * is, and so is input where nothing was removed. If every unit is removed, sb stays null and
     * the input also comes back unchanged.
     */
    public static String filterEmoji(String str) {
        if (StringUtils.isBlank(str))
            return str;
        int len = str.length();
        StringBuilder sb = null;
        for (int i = 0; i < len; i++) {
            char codePoint = str.charAt(i);
            // 只保留在xml中有效的字符
            if (isValidXmlChar(codePoint)) {
                //初始化缓存
                if (sb == null)
                    sb = new StringBuilder(str.length());
                sb.append(codePoint);
            }
        }
        if (sb == null) {
            return str;
        } else {
            // Equal length means no unit was dropped, so the original string is returned instead
            // of a copy.
            if (sb.length() == len)
                return str;
            else
                return sb.toString();
        }
    }


    /**
     * Takes a single UTF-16 unit, so each surrogate half is judged on its own against the listed
     * ranges.
     */
    private static boolean isValidXmlChar(char codePoint) {
        // #x0 | #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
        return (codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || (codePoint >= 0x20 && codePoint <= 0xD7FF) || (codePoint >= 0xE000 && codePoint <= 0xFFFD) || (codePoint >= 0x10000 && codePoint <= 0x10FFFF));

    }

    /**
     * Inflates popup_layout into a PopupWindow centred over layout. The activity is dimmed to half
     * alpha while it is open and restored to full alpha on dismiss. Confirm puts non-empty text at
     * the front of timesList in the same way as the XPopup path in init.
     */
    private void showInputPopup() {
        windowParams = getWindow().getAttributes();
        final View view = LayoutInflater.from(TargetLabelActivityActivity.this).
                inflate(R.layout.popup_layout, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popupwindow外部可点击
        popupWindow.setOutsideTouchable(true);
        //设置popupwindow可点击
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        ContainsEmojiEditText et_input = view.findViewById(R.id.et_input);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_input,0);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editText = et_input.getText().toString();
                if (!editText.equals("")) {
                    ArrayList<TimesBean> mlist = new ArrayList<>();
                    mlist.add(new TimesBean(editText, true));
                    mlist.addAll(timesList);
                    timesList.clear();
                    timesList.addAll(mlist);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The window is shown first and then dimmed; the dismiss listener set below restores full
        // alpha.
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }


    /**
     * Changes the alpha on the stored windowParams and reapplies them: 0.5f dims the screen behind
     * the popup and 1.0f restores it.
     */
    private void setWindowAlpha(float alphaValue) {
        windowParams.alpha = alphaValue;
        this.mContext.getWindow().setAttributes(windowParams);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_target_label_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        timesList = new ArrayList<TimesBean>();
        String title = getIntent().getStringExtra("title");
        String list = getIntent().getStringExtra("list");
        tvTitle.setText(title);
        tanchuang.setText("请选择你的" + title);
        // The "list" extra must not be null. An empty string yields only the add tile. Example:
        // "甲、乙" gives the tiles 甲, 乙 and +自定义, all starting highlighted.
        if (!list.equals("")) {
            String[] split = list.split("、");
            for (int i = 0; i < split.length; i++) {
                timesList.add(new TimesBean(split[i], true));
            }
        }
        // Added after the split labels so it starts last, and new labels are only ever put at the
        // front, so it stays last.
        timesList.add(new TimesBean("+自定义", true));
        targetLabel.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new TargetAdapter(R.layout.item_target_label);
        adapter.setNewData(timesList);
        targetLabel.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The add tile is recognised by its title text, not by its position.
                if (timesList.get(position).getTitle().equals("+自定义")) {
                    popupView = new XPopup.Builder(TargetLabelActivityActivity.this).autoOpenSoftInput(true)
                            .moveUpToKeyboard(false).setPopupCallback(new XPopupCallback() {
                                // Back press shows a short toast and dismisses the popup itself
                                // before returning true.
                                public boolean onBackPressed(BasePopupView view) {
                                    ToastUtils.showShort("试试");
                                    view.dismiss();
                                    return true;
                                }
                            }).asInputConfirm("自定义", null, null, "请填写", new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Empty input does nothing; input containing an emoji only
                                    // shows a warning toast.
                                    if (!text.equals("")) {
                                        if (!containsEmoji(text)) {
                                            // Builds a list with the new label first, then clears
                                            // and refills timesList rather than reassigning it.
                                            // The same list object passed to setNewData therefore
                                            // holds the new order, and the add tile stays last.
                                            ArrayList<TimesBean> mlist = new ArrayList<>();
                                            mlist.add(new TimesBean(text, true));
                                            mlist.addAll(timesList);
                                            timesList.clear();
                                            timesList.addAll(mlist);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastHelper.show(TargetLabelActivityActivity.this, "请不要输入表情!");
                                        }
                                    }
                                }
                            }).setCancelText("取消").setConfirmText("确定");
                    popupView.show();
                } else {
                    // Any other tile just flips its highlight, and the redraw repaints it through
                    // convert.
                    if (timesList.get(position).isShowBlue()) {
                        timesList.get(position).setShowBlue(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        timesList.get(position).setShowBlue(true);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    protected void requestData() {

    }

    public class TargetAdapter extends BaseQuickAdapter<TimesBean, BaseViewHolder> {

        public TargetAdapter(int resId) {
            super(resId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimesBean item) {
            // Both drawables are loaded on every bind and one is picked by isShowBlue, so a tile's
            // colour always follows its current flag.
            Resources res = TargetLabelActivityActivity.this.getBaseContext().getResources();
            Drawable font_white = res.getDrawable(R.drawable.shape_lcs_attention);
            Drawable blue = res.getDrawable(R.drawable.shape_lcs_attention_blue);
            helper.setText(R.id.item_target, item.getTitle());
            TextView mView = helper.getView(R.id.item_target);
            if (item.isShowBlue()) {
                mView.setBackground(blue);
            } else {
                mView.setBackground(font_white);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.client_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.client_save:
                // Results travel back through static fields of CreatePlayClientActivity, not
                // through an activity result.
                CreatePlayClientActivity.ReturnLoLg = tvTitle.getText().toString();
                String mReturnString = "";
                // the last item is the "+自定义" entry and is skipped
                for (int i = 0; i < timesList.size() - 1; i++) {
                    // Example: the tiles A (blue), B (plain), C (blue) and +自定义 produce "A、C".
                    // With nothing highlighted the string stays empty.
                    if (timesList.get(i).isShowBlue()) {
                        if (mReturnString.equals("")) {
                            mReturnString += timesList.get(i).getTitle();
                        } else {
                            mReturnString += "、" + timesList.get(i).getTitle();

                        }
                    }
                }
                CreatePlayClientActivity.ReturnString = mReturnString;
                finish();
                break;
        }
    }
}
