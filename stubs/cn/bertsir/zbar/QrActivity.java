/*
 * Stand-in for the zbar scanner library's scan screen (not served). A camera is a device: this
 * plain screen shows the configured title and takes the code's text from an input field; "确定"
 * hands it to QrManager's callback as the scan result.
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * Unlike the library's scan screen, which reads codes through the camera, this one only offers a
 * text field whose trimmed text becomes the scan result. Of the config, it uses only the title
 * text, the title colours and the back image.
 */
public class QrActivity extends Activity {
    static final String EXTRA_CONFIG = "extra_this_config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrConfig config = (QrConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new QrConfig();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.title_background_color);
        ImageView back = new ImageView(this);
        if (config.back_img_res != 0) {
            back.setImageResource(config.back_img_res);
        }
        back.setContentDescription("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView title = new TextView(this);
        title.setText(config.title_text);
        title.setTextColor(config.title_text_color);
        title.setTextSize(18);
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        TextView hint = new TextView(this);
        hint.setText("本机没有可用的相机，请输入二维码的内容");
        root.addView(hint);
        final EditText content = new EditText(this);
        content.setSingleLine(true);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                finish();
                QrManager.getInstance().deliver(new ScanResult(text));
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
