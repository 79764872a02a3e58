/*
 * Shows a modal pop-up built from a JSON string whose "data" object supplies an image, optional
 * text, a page address and an id. The constructor hands over the data, the image size and the
 * finish listener. onCreate applies the dialog style, onCreateView inflates the layout and looks
 * up the views, and onStart parses the JSON, sizes the image to fit the screen, places the text
 * panel and wires the taps. Tapping the image, or text that fits its panel, opens H5Activity with
 * the "url" value and dismisses; the close button dismisses and calls listener.taskFinish.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageLoader;

public class TemplateDialogFragment extends DialogFragment {
    /**
     * Raw JSON kept as a string; onStart and each tap handler parse it again on their own.
     */
    private String dataJson;//数据
    private int imageWidth;//图片宽
    private int imageHeight;//图片高
    private FragmentManager fragmentManager;//fm
    private TaskFinishListener listener;//结束任务的回调
    private View contentView;
    private Activity activity;
    private ImageView imageView;
    private LinearLayout contentLayout;
    private TextView contentText;
    private ImageView closeButton;

    /**
     * The framework recreates a shown dialog with this one after a rotation or restore. It has no
     * data or listener then, so onCreate dismisses it.
     */
    public TemplateDialogFragment() {
    }

    /**
     * 构造参数
     *
     * @param dataJson       json数据
     * @param imageWidth     图片宽
     * @param imageHeight    图片高
     * @param fragmentManager fm
     * @param listener       回调
     */
    public TemplateDialogFragment(String dataJson, int imageWidth, int imageHeight, FragmentManager fragmentManager, TaskFinishListener listener) {
        this.dataJson = dataJson;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, since DialogFragment reads the style and theme
        // when it builds its Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
        activity = getActivity();
        if (dataJson == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getContext() != null) {
            Dialog dialog = new Dialog(getContext(), getTheme());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(2001);
            }
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, so a later onCreateView returns the same view; the lookups below
        // still run each time so the fields point into it.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.fragment_dialog_template, container, false);
        }
        imageView = contentView.findViewById(R.id.iv_image);
        contentLayout = contentView.findViewById(R.id.ll_content);
        contentText = contentView.findViewById(R.id.tv_content);
        closeButton = contentView.findViewById(R.id.iv_close);

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside the dialog window don't close it, so the close button, the taps below
        // and the default back handling are the ways out.
        getDialog().setCanceledOnTouchOutside(false);

        //解析json
        JSONObject data = JSON.parseObject(dataJson).getJSONObject("data");
        // dataJson must hold a "data" object, which the line above reads with no null check. A
        // missing "content" key reads as null and hides the panel; any other value, even an empty
        // string, shows it.
        if (data.getString("content") != null) {
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setText(data.getString("content"));
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        //设定图片大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int realWidth = imageWidth;
        int realHeight = imageHeight;
        // With a width of 0, onStart stops here, so the image isn't loaded or sized, no tap or key
        // listeners are attached and the id isn't stored.
        if (realWidth == 0)
            return;
        // Sizes are scaled by density and rounded, e.g. 300 x 200 at density 3 gives 900 x 600.
        // The scaled values are kept in locals, so the fields stay unscaled.
        float density = dm.density;
        int scaledWidth = imageWidth;
        int scaledHeight = imageHeight;
        if (density > 1) {
            scaledWidth = (int) (realWidth * density + 0.5f);
            scaledHeight = (int) (realHeight * density + 0.5f);
        }
        // The dialog leaves this margin on both sides; for example, a 1080 px screen with 159 px
        // margins leaves 762 px.
        int basicSpace = DeviceScreenUtils.dpToPx(activity, 53);//window到屏幕的距离
        int maxWidth = screenWidth - basicSpace * 2;
        realWidth = scaledWidth;
        if (scaledWidth > maxWidth) {
            // Only an oversized image takes the clamped width. For example, 900 clamps to 762, and
            // the height becomes 600 * 762 / 900 = 508 in integer math. When the scaled width
            // fits, realWidth keeps the scaled value, so the scaled height results too.
            realWidth = maxWidth;
        }
        // Multiplying before dividing keeps integer precision: 600 * (762 / 900) would give 0,
        // while 600 * 762 / 900 gives 508.
        realHeight = scaledHeight * realWidth / scaledWidth;
        // The picture source is the "icon" string of the data object.
        ImageLoader.loadSlimImage(activity, data.getString("icon"), imageView);
        imageView.getLayoutParams().width = realWidth;
        imageView.getLayoutParams().height = realHeight;
        imageView.requestLayout();
        // The text panel is half the image's height, with a top margin 10 px less than that; for a
        // 508 px tall image the panel is 254 px high with a 244 px top margin.
        int contentHeight = realHeight / 2;
        contentLayout.getLayoutParams().height = contentHeight;
        contentLayout.getLayoutParams().width = realWidth;
        // The cast needs the panel's parent to give it margin-capable layout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        p.topMargin = contentHeight - 10;
        contentLayout.setLayoutParams(p);
        contentLayout.requestLayout();


        // Returns false for every key, the back key included, so each key event goes on to the
        // dialog's default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return false;
                } else {
                    return false;
                }
            }
        });
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm3 = getContext().getResources().getDisplayMetrics();
        window.setAttributes(params);

        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the text is taller than its panel.
                if (contentText.getHeight() > contentLayout.getHeight())
                    return;
                // With no "url" the tap does nothing. Opening the page dismisses without calling
                // listener.taskFinish; only the close button calls it.
                if (data.getString("url") != null) {
                    JSONObject data = JSON.parseObject(dataJson).getJSONObject("data");
                    // The top activity from ActivityUtils serves as the intent's context, and the
                    // fragment's own startActivity launches it.
                    Intent intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), H5Activity.class);
                    intent.putExtra("url", data.getString("url"));
                    startActivity(intent);
                    dismiss();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getString("url") != null) {
                    JSONObject data = JSON.parseObject(dataJson).getJSONObject("data");
                    Intent intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), H5Activity.class);
                    intent.putExtra("url", data.getString("url"));
                    startActivity(intent);
                    dismiss();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reports the finished task to the listener given in the
                // constructor.
                dismiss();
                listener.taskFinish();
            }
        });

        // Stores the template's id each time onStart gets this far; getIntValue yields 0 when "id"
        // is absent.
        SPUtils.getInstance().put("templateAlertId", data.getIntValue("id"));
    }
}
