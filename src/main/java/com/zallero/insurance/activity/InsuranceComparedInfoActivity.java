/*
 * Lets the user pick a gender and a date, then opens a comparison report for two insurance
 * products. bindView wires every control. The two check boxes and the two pictures keep the boxes
 * in opposite states, while the two buttons only restyle themselves. The date label opens a
 * picker, built on first use, that writes back into selectedDate. The main button reads two
 * entities from the launching intent and opens the report page in NewWebViewActivity. No presenter
 * is created, so all the work happens inside these listeners.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.presenter.InsurancePresenter;
import com.zallero.insurance.widget.TimeSelectPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class InsuranceComparedInfoActivity extends XActivity<InsurancePresenter> {

    private Button boyButton;
    private Button girlButton;
    private CheckBox boyCheckBox;
    private CheckBox girlCheckBox;
    private ImageView manImage,womanImage;
    private TimeSelectPicker timePicker;
    /**
     * Last Calendar chosen in the picker. It is null until the first pick and is passed back to
     * showTimePicker on every later tap.
     */
    private Calendar selectedDate;//选中的日期
    private TextView timeView;


    @Override
    public InsurancePresenter newP() {
        // Returns null: this screen builds no presenter, and every action runs in the listeners
        // set up in bindView.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_info;
    }

    @Override
    public void bindView() {
        boyCheckBox=findViewById(R.id.checkedBoy);
        girlCheckBox=findViewById(R.id.checkedGirl);
        manImage = findViewById(R.id.imageMan);
        womanImage = findViewById(R.id.imageWoman);
        boyButton = findViewById(R.id.buttonBoy);
        girlButton = findViewById(R.id.buttonGirl);


        // Each box forces the other into the opposite state. The cycle ends because setChecked
        // only notifies listeners when the state really changes. For example, checking boy
        // unchecks girl, whose listener sets boy to true, which it already is.
        boyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                girlCheckBox.setChecked(!b);
            }
        });

        girlCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                boyCheckBox.setChecked(!b);
            }
        });

        // Tapping a picture selects its gender, and the box listeners above keep the other box
        // cleared.
        manImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyCheckBox.setChecked(true);
                girlCheckBox.setChecked(false);
            }
        });

        womanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyCheckBox.setChecked(false);
                girlCheckBox.setChecked(true);
            }
        });

        // Only the colors of the two buttons change here. No field records which button was
        // picked, and the buttons are not tied to the check boxes.
        boyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyButton.setBackgroundResource(R.drawable.sex_button_blue);
                boyButton.setTextColor(Color.WHITE);
                girlButton.setBackgroundResource(R.drawable.sex_button_white);
                girlButton.setTextColor(Color.parseColor("#4A90E2"));
            }
        });

        girlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyButton.setBackgroundResource(R.drawable.sex_button_white);
                boyButton.setTextColor(Color.parseColor("#4A90E2"));
                girlButton.setBackgroundResource(R.drawable.sex_button_blue);
                girlButton.setTextColor(Color.WHITE);
            }
        });

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both extras must be present, or getId() is called on null. Example: ids 12 and
                // 34 give appApiUrl + "typeVs.html?id=12&nextid=34&platCode=Android".
                InsuranceEntity entity1 = (InsuranceEntity) getIntent().getSerializableExtra("entity1");
                InsuranceEntity entity2 = (InsuranceEntity) getIntent().getSerializableExtra("entity2");
                String url = UrlConfig.appApiUrl + "typeVs.html?id=" + entity1.getId() + "&nextid=" + entity2.getId();
                url += "&platCode=Android";
                // NewWebViewActivity receives the built URL plus a fixed title and share text
                // under the keys url, title and share.
                Intent in = new Intent(InsuranceComparedInfoActivity.this, NewWebViewActivity.class);
                in.putExtra("url", url);
                in.putExtra("title", "对比报告");
                in.putExtra("share", "找到更适合你的保障产品");
                startActivity(in);
            }
        });

        timeView = findViewById(R.id.timeSet);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 时间选择器
                if (timePicker == null) {
                    // The picker is built once on the first tap and reused afterwards, so its
                    // listener is attached only once.
                    timePicker = new TimeSelectPicker();

                    timePicker.setOnTimeClickListener(
                            new TimeSelectPicker.OnTimeClickListener() {
                                @Override
                                public void onSelect(int type, Calendar date, String selectedDate) {
                                    // The callback parameter selectedDate is the formatted text
                                    // and shadows the field. That is why the qualified this is
                                    // needed to store the Calendar while the label shows the text.
                                    InsuranceComparedInfoActivity.this.selectedDate = date;
                                    timeView.setText(selectedDate);
                                }
                            });
                }
                // This runs on every tap, with a yyyy-MM-dd formatter. Before the first choice,
                // selectedDate is still null.
                timePicker.showTimePicker(InsuranceComparedInfoActivity.this, selectedDate, new SimpleDateFormat("yyyy-MM-dd"));
            }
        });
    }
}
