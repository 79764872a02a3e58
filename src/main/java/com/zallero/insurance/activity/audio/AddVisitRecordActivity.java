/*
 * Collects one visit record for a customer and posts it to the server. Name and phone come from
 * the intent, or are reloaded after a customer is picked. Duration and visit time come from
 * pickers, and place and a remark of up to 200 characters are typed in. Up to three photos are
 * taken or chosen through a bottom dialog, uploaded per slot, and read back at submit time from
 * the SPUtils keys "1", "2" and "3", which init clears. Recording rows come from intent extras or
 * from the selection screen's JSON, and their ids in audioIdList are sent with the record. The
 * rows share one AudioPlayerManager whose listener is attached to one row's views at a time.
 */
package com.zallero.insurance.activity.audio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddVisitSuccActivity;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.entity.AudioItemEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.utils.PhotoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes used here are 0 for camera and 1 for gallery, 88 for recording selection and 99
 * for customer selection; permission requests use 1 for camera and 2 for gallery.
 */
public class AddVisitRecordActivity extends BaseActivity {
    private static final int DEFAULT_REQUEST_CODE = 1000;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_shichang)
    TextView tvShichang;
    @BindView(R.id.ll_gtsc)
    LinearLayout llGtsc;
    @BindView(R.id.tv_bfshijian)
    TextView tvBfshijian;
    @BindView(R.id.ll_bfsj)
    LinearLayout llBfsj;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_tjzp)
    TextView tvTjzp;
    @BindView(R.id.iv_add_deafult1)
    ImageView ivAddDeafult1;
    @BindView(R.id.iv_add_deafult2)
    ImageView ivAddDeafult2;
    @BindView(R.id.iv_add_deafult3)
    ImageView ivAddDeafult3;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.iv_add3)
    ImageView ivAdd3;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.v_jiac)
    View v_jiac;
    @BindView(R.id.tv_add_audio)
    TextView tvAddAudio;
    @BindView(R.id.ll_audio_record)
    LinearLayout llAudioRecord;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private TimePickerView durationPicker;//沟通时长选择器
    private TimePickerView timePicker;//拜访时间选择器
    /**
     * Set to 1, 2 or 3 by the photo slot clicks before the chooser opens; onActivityResult uses it
     * to decide which slot gets the returned image.
     */
    private int photoIndex;
    /**
     * Static, so the last loaded photo bitmap outlives this activity instance and is shared by
     * every instance.
     */
    public static Bitmap bitmap;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the capture target returned by PhotoUtils.openCamera, which the camera result reads
     * back; it is then replaced by the file that PhotoUtils.saveBitmap writes for upload.
     */
    private File photoFile;
    /**
     * Re-read from the SPUtils key "qnToken" on every successful activity result, then passed to
     * each upload.
     */
    private String qnToken;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    /**
     * Read from SPUtils in init rather than from the intent, and played by the row that
     * addAudioItemView builds.
     */
    private String audioUrl;
    private String[] visitTypes = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};
    private List<String> visitTypeList = new ArrayList<>();
    private String customerName;
    private String customerMobile;
    private String image1Path = "";
    private String image2Path = "";
    private String image3Path = "";


    private int recordIndex;

    private boolean keyboardVisible;

    /**
     * Ids sent as the comma-joined audioId parameter, and also serialized to SPUtils before the
     * selection screen opens so that screen can see what is already linked.
     */
    private ArrayList<String> audioIdList = new ArrayList<>();
    /**
     * Builds the single row described by the intent extras. It then attaches the shared player to
     * that row at once, passing the same label for both current and total time, so progress
     * updates overwrite the duration text.
     */
    private void addAudioItemView() {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and the addView call below does the attaching.
        View audioItemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);

        TextView tvTotalTime = audioItemView.findViewById(R.id.total_time_tv);
        TextView tvName = audioItemView.findViewById(R.id.tv_name);
        TextView tvDel = audioItemView.findViewById(R.id.tv_del);
        TextView tvDate = audioItemView.findViewById(R.id.tv_date);
        TextView tvCustomerName = audioItemView.findViewById(R.id.tv_customer_name);
        ImageView ivStart = audioItemView.findViewById(R.id.iv_start);
        SeekBar seekBar = audioItemView.findViewById(R.id.seekBar);

        tvDate.setText(startTime);
        tvName.setText(audioName);
        tvCustomerName.setText(customerName);
        tvTotalTime.setText(formatTime);

        llAudioRecord.addView(audioItemView);
        audioIdList.add(audioId);

        recordIds.add(audioId+"");

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAudioRecord.removeView(audioItemView);
                // List.remove(Object) drops only the first equal string, so if the same id were
                // present twice one copy would remain.
                audioIdList.remove(audioId);
            }
        });

        setupAudioPlayer(null, seekBar, tvTotalTime, tvTotalTime,ivStart);
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Uses the audioUrl field from SPUtils, not a per-row value, because this row was
               // built from the intent extras.
               audioPlayer.play(audioUrl);
            }
        });


    }
    /**
     * Called after a customer is picked. It posts the cid stored under "selectCustoerID" and fills
     * the name and phone fields from the reply. A code other than 200 shows the server's msg. A
     * network error is only logged, and a missing key throws JSONException, which is printed while
     * the fields stay as they were.
     */
    private void loadCustomerInfo() {
        MainApiRequests api = new MainApiRequests();
        Map<String,String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        api.postWithParamsC(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        String result = jsonObject.getString("result");
                        // The customer object arrives as a JSON string inside "result", so it is
                        // parsed a second time.
                        JSONObject jsonObject1 = new JSONObject(result);
                        tvName.setText(jsonObject1.getString("name"));
                        tvPhone.setText(jsonObject1.getString("mobile"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    List<String> recordIds = new ArrayList<>();
    /**
     * Obtained from AudioPlayerManager.getInstance() in setupAudioPlayer and null until that first
     * runs, which is why onDestroy checks it.
     */
    AudioPlayerManager audioPlayer;
    /**
     * The seek bar of the selected-recording row the player is attached to now.
     */
    private SeekBar playerSeekBar;

    /**
     * Wires the shared player to one row. The listener closes over that row's seek bar, labels and
     * play icon, so after each call the callbacks update only that row. Every call shown passes
     * null as the data source and relies on play(url) to supply the URL. It also installs a seek
     * bar listener that seeks only when the thumb is released.
     */
    private void setupAudioPlayer(String audioUrl, SeekBar seekBar, TextView tvTime, TextView tvTotalTime, ImageView ivStart) {

        audioPlayer = AudioPlayerManager.getInstance();
        AudioPlayerListener listener = new AudioPlayerListener() {
            @Override
            public void onDurationReady(int time) {
                // 分:秒
                tvTotalTime.setText(String.format("%d:%02d", time / 1000 / 60, (time / 1000) % 60));
                // The max is set in milliseconds, so the millisecond values passed to onProgress
                // and seekTo need no scaling.
                seekBar.setMax(time);
            }

            @Override
            public void onPaused(Object item, AudioPlayerManager audioPlayer) {
                ivStart.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onStarted(Object item, AudioPlayerManager audioPlayer) {
                ivStart.setImageResource(R.mipmap.pause_icon);
            }

            @Override
            public void onSeeked(Object item, AudioPlayerManager audioPlayer) {

            }

            @Override
            public void onCompleted(Object item, AudioPlayerManager audioPlayer) {
                // On completion the bar returns to the start and the icon shows play again, so the
                // next tap begins from zero.
                seekBar.setProgress(0);
                ivStart.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onBufferingUpdate(int time, AudioPlayerManager audioPlayer) {

            }

            @Override
            public void onStopped(Object item, AudioPlayerManager audioPlayer) {

            }

            @Override
            public void onReset(Object item, AudioPlayerManager audioPlayer) {

            }

            @Override
            public void onError(Object item, AudioPlayerManager audioPlayer) {

            }

            @Override
            public void onProgress(int time, Object item, AudioPlayerManager audioPlayer) {
                // Progress is in milliseconds, the same unit as the max set in onDurationReady.
                seekBar.setProgress(time);
                tvTime.setText(String.format("%d:%02d", time / 1000 / 60, (time / 1000) % 60));

            }
        };

        audioPlayer.setDataSource(audioUrl)
                .setCallback(AudioPlayerHelper.wrap(listener));

        //滑动进度条时，跳转到指定进度
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                /**
                 * 滑动进度条放开时调用的方法，在这里调用 {@link AudioPlayer#seekTo(int)}
                 */
                audioPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void requestData() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit_record;
    }

    /**
     * The intent fields must be read before addAudioItemView runs, because that method reads them
     * from the fields.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        customerName = getIntent().getStringExtra("name");
        customerMobile = getIntent().getStringExtra("mobile");

        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = SPUtils.getInstance().getString("audioUrl");

        // A recording row is added only when the intent's audioId passes the StringUtils.isEmpty check.
        if(!StringUtils.isEmpty(audioId)){
            addAudioItemView();
        }

        // The name label filled here is what tv_next and tv_add_audio check, and what rows added
        // later copy as the customer name.
        tvName.setText(customerName);
        tvPhone.setText(customerMobile);
        tvCenter.setText("添加拜访记录");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        //初始化沟通时长选择器
        durationPicker = AppCommonUtils.showTimePicker(this, tvShichang);
        //初始化拜访时间选择器
        timePicker = AppCommonUtils.showDatePicker(this, tvBfshijian);

        // Copies the fixed visit type labels into a mutable list.
        for (int i = 0; i < visitTypes.length; i++) {
            visitTypeList.add(visitTypes[i]);
        }
        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checked only when focus leaves the field. A value that fails RegexUtils.isMobileExact is cleared and
                // a toast is shown. StringUtils.isEmpty decides which values skip the check.
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(tvPhone.getText().toString())) {
                        if (!RegexUtils.isMobileExact(tvPhone.getText().toString())) {
                            ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                            tvPhone.setText("");
                        }
                    }
                }
            }
        });


        // The same color is passed for both states, so the submit button looks the same when
        // pressed.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 10));


        // While the soft keyboard is up, the v_jiac spacer is shown so the lower fields can scroll
        // above it. The scroll is posted so it runs after layout has measured the spacer; done at
        // once, it would scroll to the old bottom.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (KeyboardUtils.isSoftInputVisible(AddVisitRecordActivity.this)) {
                    v_jiac.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                } else {
                    v_jiac.setVisibility(View.GONE);
                }
            }
        });


        // Gaining focus on the remark scrolls to the top, while the keyboard listener above
        // scrolls to the bottom once the keyboard appears.
        et_bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            }
        });


        et_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left, so 150 typed gives "50/ 200"; the else branch shows
                // "0/200" for anything longer, although the LengthFilter below already caps input
                // at 200.
                if (s.toString().length() <= 200) {
                    tvCount.setText(200 - s.toString().length() + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // setFilters replaces any filters already set, which is why the remark's array carries the
        // emoji filter and the length cap together.
        tvAddress.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        et_bz.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(200) {
        }});
        // Empties the three image slots so that uploads left from an earlier visit are not
        // submitted with this one.
        SPUtils.getInstance().put("1", "");
        SPUtils.getInstance().put("2", "");
        SPUtils.getInstance().put("3", "");

        // Starts the token fetch early; the token is read from SPUtils only when a photo result
        // comes back.
        AppCommonUtils.fetchQiniuImageToken();
    }




    /**
     * Only RESULT_OK results are handled, so a cancelled camera, gallery or selection screen
     * leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            qnToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0: // 拍照返回
                    // Reads the image from the path that openCamera stored in photoFile when the
                    // camera was launched.
                    bitmap = PhotoUtils.loadBitmap(this, photoFile.getPath());
                    // Any photoIndex other than 1 to 3 matches no case, and the loaded bitmap is
                    // not shown.
                    switch (photoIndex) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(bitmap);
                            // The bitmap is saved to a new file, and that file is what gets
                            // uploaded. The slot is then disabled so a second tap cannot open the
                            // chooser until its delete button enables it again.
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile,  qnToken, photoIndex);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;
                    }
                    break;
                case 1: // 相册返回
                    // Gallery results carry the image in the returned intent, so the path is
                    // resolved from data rather than photoFile.
                    bitmap = PhotoUtils.loadBitmap(this, PhotoUtils.getImagePath(this, data));
                    switch (photoIndex) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile,  qnToken, photoIndex);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile,  qnToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;
                    }
                    break;
                case 88: // 选择录音返回
                    // The selection screen returns the full chosen set, so all existing rows and
                    // ids are dropped before the new set is built.
                    llAudioRecord.removeAllViews();
                    audioIdList.clear();

                    String selectJson = SPUtils.getInstance().getString("selectJson");
                    LogUtils.d("VisitDetail"+selectJson);
                    // Null or an empty list builds no rows, leaving the section empty after the
                    // clear above.
                    List<AudioItemEntity> audioItemEntity = JSON.parseArray(selectJson, AudioItemEntity.class);

                    if(audioItemEntity != null && audioItemEntity.size() > 0){

                        for (int i = 0; i < audioItemEntity.size(); i++) {
                            AudioItemEntity itemEntity = audioItemEntity.get(i);

                            View audioItemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);

                            TextView tvTotalTime = audioItemView.findViewById(R.id.total_time_tv);
                            TextView tvName = audioItemView.findViewById(R.id.tv_name);
                            TextView tvDel = audioItemView.findViewById(R.id.tv_del);
                            TextView tvDate = audioItemView.findViewById(R.id.tv_date);
                            TextView tvCustomerName = audioItemView.findViewById(R.id.tv_customer_name);
                            ImageView ivStart = audioItemView.findViewById(R.id.iv_start);
                            SeekBar seekBar = audioItemView.findViewById(R.id.seekBar);

                            tvDate.setText(itemEntity.getStartTime());
                            tvName.setText(itemEntity.getAudioName());
                            // Takes the name from the form's name label, so a customer picked
                            // earlier on this screen is shown.
                            tvCustomerName.setText(AddVisitRecordActivity.this.tvName.getText());
                            tvTotalTime.setText(itemEntity.getFormatTime());

                            llAudioRecord.addView(audioItemView);

                            // This local value shadows the field and is captured by this row's
                            // play listener, so each row plays its own recording.
                            String audioUrl = itemEntity.getAudioUrl();
                            String audioTime = itemEntity.getAudioTime()+ "";
                            audioIdList.add(itemEntity.getId() + "");

                            recordIds.add(itemEntity.getId()+"");

                            tvDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llAudioRecord.removeView(audioItemView);
                                    // Removes the id as the same string form that was added above,
                                    // so equals matches it.
                                    audioIdList.remove(itemEntity.getId() + "");
                                }
                            });

                            // The seek bar stays disabled until this row's play button attaches
                            // the player to it. Attaching clears the player's source, so play loads
                            // this row's URL; a later tap on the same row pauses or resumes it.
                            seekBar.setEnabled(false);
                            ivStart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (playerSeekBar != seekBar) {
                                        playerSeekBar = seekBar;
                                        setupAudioPlayer(null, seekBar, tvTotalTime, tvTotalTime, ivStart);
                                        seekBar.setEnabled(true);
                                    }
                                    // When the same row is tapped again, the listener stays
                                    // attached and play is called with the same URL, so the player
                                    // handles pause or resume.
                                    audioPlayer.play(audioUrl);
                                }
                            });

                            // The list was already parsed above, so removing the key on each pass
                            // does not affect the rows still being built.
                            SPUtils.getInstance().remove("selectJson");
                        }
                    }
                    break;
                case 99: // 关联客户返回
                    // The customer id comes from SPUtils, not from the returned intent.
                    loadCustomerInfo();
                    break;
            }
        }
    }

    /**
     * Builds the form parameters and posts them. On code 200 it clears the image slots, opens the
     * success screen with the cid from the reply, and finishes this screen. Other codes show the
     * server's msg, and a network error is only logged.
     */
    private void submitVisitRecord() {
        // Slots are joined in order, and a comma goes only between filled slots (those StringUtils.isEmpty
        // returns false for), so two images give "a,b".
        String img = SPUtils.getInstance().getString("1");
        if(!StringUtils.isEmpty(SPUtils.getInstance().getString("2"))){
            img = StringUtils.isEmpty(img) ? SPUtils.getInstance().getString("2") : img + "," + SPUtils.getInstance().getString("2");
        }
        if(!StringUtils.isEmpty(SPUtils.getInstance().getString("3"))){
            img = StringUtils.isEmpty(img) ? SPUtils.getInstance().getString("3") : img + "," + SPUtils.getInstance().getString("3");
        }

        String audioStr = "";
        // Each id is followed by a comma, so ["7","9"] gives "7,9," and an empty list gives "".
        for (int i = 0; i < audioIdList.size(); i++) {
            audioStr = audioStr + audioIdList.get(i) + ",";
        }

        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String,String> params = new HashMap<>();
        params.put("id", "");
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("cname", tvName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        // The picker labels are sent as displayed, so the format the server receives is the one
        // the pickers write.
        params.put("communicaDuration", tvShichang.getText().toString());
        params.put("communicaTime", tvBfshijian.getText().toString());
        params.put("place", tvAddress.getText().toString());
        params.put("img", img);
        params.put("content", et_bz.getText().toString());
        params.put("audioId", audioStr);

        api.addVisitRecord(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {

                        SPUtils.getInstance().put("1", "");
                        SPUtils.getInstance().put("2", "");
                        SPUtils.getInstance().put("3", "");
                        // getString throws if the reply has no cid, and the catch below then
                        // leaves the user on this screen, with the image slots already cleared.
                        String cid = jsonObject.getString("cid");
                        ActivityUtils.startActivity(new Intent(AddVisitRecordActivity.this, AddVisitSuccActivity.class).putExtra("cid", cid));
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    @OnClick({R.id.iv_left, R.id.ll_customer, R.id.ll_gtsc, R.id.ll_bfsj, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3,R.id.tv_next, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3,R.id.tv_add_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_customer:
                // The customer picker answers with request code 99, which triggers
                // loadCustomerInfo.
                startActivityForResult(new Intent(AddVisitRecordActivity.this,AssociationCustomerNewActivity.class).putExtra("flag",1),99);
                break;
            case R.id.ll_gtsc:
                durationPicker.show();
                break;
            case R.id.ll_bfsj:
                timePicker.show();
                break;

            case R.id.rl_photo1:
                photoIndex = 1;
                showDialogHead(AddVisitRecordActivity.this);
                break;
            case R.id.rl_photo2:
                photoIndex = 2;
                showDialogHead(AddVisitRecordActivity.this);
                break;
            case R.id.rl_photo3:
                photoIndex = 3;
                showDialogHead(AddVisitRecordActivity.this);
                break;

            case R.id.iv_delete1:
                // Delete shows the placeholder again, empties that slot's stored value so submit
                // skips it, and re-enables the slot for a new photo.
                ivAddDeafult1.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("1", "");
                rlPhoto1.setEnabled(true);
                break;
            case R.id.iv_delete2:
                ivAddDeafult2.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("2", "");
                rlPhoto2.setEnabled(true);
                break;
            case R.id.iv_delete3:
                ivAddDeafult3.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("3", "");
                rlPhoto3.setEnabled(true);
                break;
            case R.id.tv_next:
                // A customer name is required before submit; the phone may be empty but, if
                // present, must pass the exact mobile check.
                if(StringUtils.isEmpty(tvName.getText())){
                    ToastUtils.showShort("请选择客户");
                }else if(!StringUtils.isEmpty(tvPhone.getText().toString()) && !RegexUtils.isMobileExact(tvPhone.getText().toString())){
                    // The field may still have focus, so its own check has not run yet.
                    ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                }else{
                    submitVisitRecord();
                }
                break;
            case R.id.tv_add_audio:

                if(StringUtils.isEmpty(tvName.getText())){
                    ToastUtils.showShort("请选择客户");
                }else{


                    // The current ids are passed as a JSON array under "recordAudio" so the
                    // selection screen can mark them; its answer arrives as request code 88.
                    String audioList = JSON.toJSONString(audioIdList);

                    SPUtils.getInstance().put("recordAudio", audioList);


                    Intent intent = new Intent(this, SelectAudioListActivity.class);
                    intent.putExtra("customerId", SPUtils.getInstance().getString("selectCustoerID"));
                    startActivityForResult(intent, 88);
                }
                break;

        }
    }

    /**
     * Shows a full-width bottom dialog offering gallery, camera or cancel. Each choice either
     * starts the picker or requests the permission first, and onRequestPermissionsResult then
     * starts the picker once access is granted.
     */
    public void showDialogHead(final Activity activity) {
        LayoutInflater inflaterDl = activity.getLayoutInflater();
        //自定义的dialog布局
        View dialogView = inflaterDl.inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        //设置对话框布局
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height with WRAP_CONTENT height pushes the dialog to the bottom
        // edge.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect only once they are passed back to the window through
        // this call.
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button galleryButton = (Button) dialogView.findViewById(R.id.btn_gallery);
        // The selector shows the pressed drawable while the button is held, and the normal one
        // otherwise.
        galleryButton.setBackground(AppCommonUtils.createSelectorDrawable(activity.getResources().getDrawable(R.drawable.photo_gallery_normal),
                activity.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        // 从相册中选取
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有读取图片的权限，没有则动态申请
                if (Build.VERSION.SDK_INT >= 33) {
                    // 如果应用程序的 API 级别高于或等于 33，则为应用程序申请READ_MEDIA_IMAGES权限。
                    if (ContextCompat.checkSelfPermission(activity,
                            "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_MEDIA_IMAGES"}, 2);
                    } else {
                        PhotoUtils.openGallery(activity, 1);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    } else {
                        PhotoUtils.openGallery(activity, 1);
                    }
                }
                // Dismissed in every branch, so a permission prompt appears without the dialog
                // behind it.
                dialog.dismiss();
            }
        });
        //从相机中选取
        dialogView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // The returned file must be kept, because the camera result under request code
                    // 0 reads the photo from it.
                    photoFile = PhotoUtils.openCamera(activity, 0);
                }
                dialog.dismiss();
            }
        });
        //关闭对话框
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Resets AudioItemPlayer, a different player from audioPlayer, which onDestroy releases.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AudioItemPlayer.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player would otherwise play on after the screen is left.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Each request asks for a single permission, so only the first grant result decides whether
     * the camera or gallery opens; the loop only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                //获得相机权限后打开相机
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int result : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }
                    // Mirrors the camera button, keeping the returned file for the result under
                    // request code 0.
                    photoFile = PhotoUtils.openCamera(this, 0);
                } else {
                    Toast.makeText(this,
                            "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // 如果我们接收到图片的权限，就打开图库
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int result : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }
                    // Opens the gallery with request code 1, the same path as when permission was
                    // already held.
                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this,
                            "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }


}
