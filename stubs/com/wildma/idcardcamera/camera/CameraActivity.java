/*
 * Stand-in for the idcardcamera library's camera screen (not served). A camera is a device: this
 * plain screen says so and takes no picture; leaving it (back or "返回") returns RESULT_CANCELED,
 * so the caller goes on without an image.
 */
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 1);
        message.setText((type == 2 ? "身份证反面" : "身份证正面") + "：本机没有可用的相机");
        root.addView(message);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);
    }
}
