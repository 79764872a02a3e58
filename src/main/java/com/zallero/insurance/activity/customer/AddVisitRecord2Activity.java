/*
 * Records one customer visit and posts it as a single record. The screen gathers the customer's
 * name and phone, the visit time, event labels, the place, up to three photos, audio rows and a
 * remark. Intent extras fill the customer and at most one audio row at start. Later picks come
 * back through onActivityResult under request codes 0 and 1 (photos), 66 (place), 99 (customer)
 * and 88 (audio), and their values are read from SPUtils keys such as "location",
 * "selectCustoerName" and "selectJson". Event labels load from the server into eventSections and
 * are toggled in a bottom dialog that shares one adapter. The tv_next branch of onViewClicked
 * validates the form in a fixed order before submitVisitRecord sends it.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.AudioPlayerManager;
import com.zallero.insurance.activity.audio.AudioPlayerHelper;
import com.zallero.insurance.activity.audio.AudioPlayerListener;
import com.zallero.insurance.activity.audio.SelectAudioListActivity;
import com.zallero.insurance.activity.map.MapMainActivity;
import com.zallero.insurance.adapter.AddVisitedAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.AudioItemEntity;
import com.zallero.insurance.entity.EventSection;
import com.zallero.insurance.entity.VisitEventEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.widget.dialog.InputDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zallero.insurance.activity.AddVisitSuccActivity;

public class AddVisitRecord2Activity extends BaseActivity {

    private static final int DEFAULT_REQUEST_CODE = 1000;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.v_jiac)
    View v_jiac;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_add3)
    ImageView ivAdd3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    /**
     * Placeholder icon for photo slot 1. It is hidden once a photo is shown in ivAdd1 and made
     * visible again by the iv_delete1 branch; slots 2 and 3 work the same way.
     */
    @BindView(R.id.iv_add_deafult1)
    ImageView ivAddDeafult1;
    @BindView(R.id.iv_add_deafult2)
    ImageView ivAddDeafult2;
    @BindView(R.id.iv_add_deafult3)
    ImageView ivAddDeafult3;
    /**
     * Remark field. Two filters set in init keep it free of emoji and at most 200 characters long,
     * and its text is sent under the key "reamrk".
     */
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Filled in init with the eight entries of eventTypes, in array order.
     */
    private List<String> eventTypeList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private TimePickerView pickerView;
    private TimePickerView timePicker;
    /**
     * Static, so the last decoded photo outlives this activity instance. Each camera or gallery
     * result replaces it before it is drawn into a tile.
     */
    public static Bitmap bitmap; //图像缓存
    /**
     * Holds the camera output file returned by takePhoto until request code 0 comes back. After
     * that it holds the file returned by saveBitmap, which is the one passed on for upload.
     */
    private File photoFile;
    /**
     * Which tile (1 to 3) the pending camera or gallery result belongs to. It is set by the
     * rl_photo branches before the chooser opens. A result arriving with any other value is
     * decoded but shown in no tile.
     */
    private int photoSlot;
    /**
     * Read again from SPUtils key "qnToken" at every successful activity result and passed along
     * with each photo file.
     */
    private String qnToken;
    private String customerName;
    private String customerMobile;
    /**
     * Audio id from the intent. When it is non-empty, init builds one row for it and adds it to
     * audioIds.
     */
    private String audioId;
    private String audioName;
    private String audioDuration;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    /**
     * Read from SPUtils key "audioUrl" in init. The play button of the intent audio row plays this
     * url.
     */
    private String audioUrl;
    /**
     * Ids of the audio rows currently shown. They are sent comma-joined as "audioId" and saved as
     * JSON under "recordAudio" before the audio list opens. Request 88 clears and rebuilds the
     * list.
     */
    private ArrayList<String> audioIds = new ArrayList<>();
    /**
     * Receives every id that audioIds receives when a row is added.
     */
    List<String> audioIds2 = new ArrayList<>();
    @BindView(R.id.ll_bfevent)
    LinearLayout ll_bfevent;
    @BindView(R.id.ll_audio_record)
    LinearLayout llAudioRecord;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.ll_bfsj)
    LinearLayout llBfsj;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Editable only until a phone is set from a customer, after which it is disabled. tv_next
     * checks the mobile format only while the field is still enabled.
     */
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    /**
     * Shows the visit time chosen in the picker built in init, and is sent as "communicaTime".
     * tv_next rejects its prompt text but accepts an empty value.
     */
    @BindView(R.id.tv_bfshijian)
    TextView tvBfshijian;
    @BindView(R.id.tv_bfevent)
    TextView tvBfevent;
    /**
     * Comma-joined names of the selected events, written by the dialog's confirm button. tv_next
     * refuses to submit while it is empty.
     */
    @BindView(R.id.tv_eventStr)
    TextView tvEventStr;
    /**
     * Place text, filled from SPUtils "location" when the map screen returns with request 66. It
     * is sent as "place".
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tjzp)
    TextView tvTjzp;
    @BindView(R.id.tv_add_audio)
    TextView tvAddAudio;
    /**
     * Created in init over eventSections itself, so loadVisitEvents only has to refill that list
     * and call notifyDataSetChanged. It is null before that point, which loadVisitEvents checks.
     */
    AddVisitedAdapter visitedAdapter;
    /**
     * Reassigned each time the event dialog is built. The edit handler looks up row views in it by
     * position.
     */
    RecyclerView eventRecyclerView;
    private String[] eventTypes = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit_record2;
    }

    /**
     * Sets up the screen in a fixed order. It reads the intent extras, adds the optional intent
     * audio row and locks a known phone, then builds the date picker, the listeners and the input
     * filters. Last, it resets the photo-id keys, starts the event list request and creates the
     * adapter that will show it.
     */
    @Override
    public void init(final Bundle bundle) {
        // getStringExtra returns null for any extra the caller did not put, so each of these
        // fields may be null.
        customerName = getIntent().getStringExtra("name");
        customerMobile = getIntent().getStringExtra("mobile");
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioDuration = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = SPUtils.getInstance().getString("audioUrl");

        // A row for the audio passed in the intent is added only when the StringUtils.isEmpty check on audioId
        // fails.
        if (!StringUtils.isEmpty(audioId)) {
            addAudioRecordView();
        }

        // A mobile passed by the caller is shown and locked. Because the field is then disabled,
        // tv_next skips the format check for it.
        if (!StringUtils.isEmpty(customerMobile)) {
            tvPhone.setText(customerMobile);
            tvPhone.setEnabled(false);
        }
        tvName.setText(customerName);

        tvCenter.setText("添加拜访记录");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        // showDatePicker is given tvBfshijian as the view that displays the chosen time. The
        // ll_bfsj branch shows the returned picker.
        timePicker = AppCommonUtils.showDatePicker(this, tvBfshijian);
        // Copies the fixed event names into eventTypeList in order, giving eight entries.
        for (int i = 0; i < eventTypes.length; i++) {
            eventTypeList.add(eventTypes[i]);
        }
        //手机号输入框焦点监听
        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves the field. Text that passes the first check but
                // fails RegexUtils.isMobileExact is cleared with a toast, so an invalid number cannot stay in the
                // field.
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

        //下一步按钮
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 10));
        //备注输入框焦点监听
        et_bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the focus gain matters here. fullScroll(FOCUS_UP) moves the scroll view to
                // its top edge.
                if (hasFocus) {

                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });

        //备注输入框内容监听
        et_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters are left. With 150 characters typed the counter reads
                // "50/ 200". Above 200 it stays at "0/200" instead of going negative.
                if (s.toString().length() <= 200) {
                    tvCount.setText((200 - s.toString().length()) + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置特殊字符限制
        tvAddress.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        // setFilters replaces any filters declared in the layout. The LengthFilter keeps the
        // remark at 200 characters, matching the counter above.
        et_bz.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(200) {
        }});
        // Resets the three photo-id keys that submitVisitRecord reads. SharedPreferences values
        // persist between screens, so ids from an earlier visit would otherwise be sent with this
        // one.
        SPUtils.getInstance().put("1", "");
        SPUtils.getInstance().put("2", "");
        SPUtils.getInstance().put("3", "");
        AppCommonUtils.fetchQiniuImageToken();

        //获取拜访事件列表
        loadVisitEvents();
        // The event list response may arrive before or after this line. Either way the adapter
        // reads eventSections, which that response fills in place.
        visitedAdapter = new AddVisitedAdapter(R.layout.item_tag, R.layout.item_tag_title, eventSections);
        AppCommonUtils.showAdPopup(this, "3");
    }

    @Override
    protected void requestData() {
    }

    /**
     * Builds one row for the intent audio from the fields read in init and adds it to
     * llAudioRecord. The id is recorded in both id lists. The row's delete button removes the row
     * and the id together.
     */
    private void addAudioRecordView() {
        View view = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
        TextView totalTimeView = view.findViewById(R.id.total_time_tv);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_del = view.findViewById(R.id.tv_del);
        TextView tv_date = view.findViewById(R.id.tv_date);
        TextView tv_customer_name = view.findViewById(R.id.tv_customer_name);
        ImageView audio_path_iv = view.findViewById(R.id.iv_start);
        SeekBar seekBar = view.findViewById(R.id.seekBar);
        tv_date.setText(startTime);
        tv_name.setText(audioName);
        tv_customer_name.setText(customerName);
        totalTimeView.setText(formatTime);
        llAudioRecord.addView(view);
        // Must stay in step with the rows in llAudioRecord, because submitVisitRecord sends
        // audioIds and not the rows.
        audioIds.add(audioId);
        audioIds2.add("" + audioId);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // audioId is a String, so remove(Object) drops the first equal entry by value, not
                // by index.
                llAudioRecord.removeView(view);
                audioIds.remove(audioId);
            }
        });

        // The data source is null, and totalTimeView is passed for both time labels. During
        // playback that label shows the elapsed time, while onDurationReady writes the total into
        // it.
        setupAudioPlayer(null, seekBar, totalTimeView, totalTimeView, audio_path_iv);
        //录音播放
        audio_path_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the url read from SPUtils in init, whatever this row shows.
                audioPlayer.play(audioUrl);
            }
        });

    }

    /**
     * Shared instance from AudioPlayerManager.getInstance. setupAudioPlayer sets its data source
     * and callback, and onDestroy releases it.
     */
    AudioPlayerManager audioPlayer;

    /**
     * Connects the shared player's callback to one row's widgets. The icon switches between pause
     * and start, the seek bar tracks the position in milliseconds and the label shows m:ss. When a
     * drag on the bar ends, the player seeks to that position.
     */
    private void setupAudioPlayer(String audioUrl, final SeekBar seekBar, final TextView playTimeView,
                                  final TextView totalTimeView, final ImageView audioIcon) {

        audioPlayer = AudioPlayerManager.getInstance();
        audioPlayer.setDataSource(audioUrl).setCallback(AudioPlayerHelper.wrap(new AudioPlayerListener() {
            @Override
            public void onStarted(Object oldUrl, AudioPlayerManager player) {
                audioIcon.setImageResource(R.mipmap.pause_icon);
            }

            @Override
            public void onBufferingUpdate(int percent, AudioPlayerManager player) {
            }

            @Override
            public void onProgress(int currentMs, Object targetUrl, AudioPlayerManager player) {
                seekBar.setProgress(currentMs);
                // For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds and is
                // shown as "2:05"; %02d pads the seconds to two digits.
                playTimeView.setText(String.format("%d:%02d", currentMs / 1000 / 60, currentMs / 1000 % 60));

            }

            @Override
            public void onSeeked(Object url, AudioPlayerManager player) {
            }

            @Override
            public void onStopped(Object targetUrl, AudioPlayerManager player) {
            }

            @Override
            public void onCompleted(Object oldUrl, AudioPlayerManager player) {
                // On completion the bar returns to zero and the icon shows start again, ready for
                // the next play.
                seekBar.setProgress(0);
                audioIcon.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onError(Object targetUrl, AudioPlayerManager player) {
            }

            @Override
            public void onPaused(Object oldUrl, AudioPlayerManager player) {
                audioIcon.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onDurationReady(int durationMs) {
                totalTimeView.setText(String.format("%d:%02d", durationMs / 1000 / 60, durationMs / 1000 % 60));
                // The max is set in milliseconds, so onProgress values and seekTo positions use
                // the same scale as the bar.
                seekBar.setMax(durationMs);
            }

            @Override
            public void onReset(Object oldUrl, AudioPlayerManager player) {
            }
        }));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, so the player gets one seek per drag rather than
                // one for every step of the bar.
                audioPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * Sends the customer id stored under SPUtils "selectCustoerID" through
     * BirthdayRemindApi.saveRemindStatus. On code 200 it fills the name and phone from the nested
     * "result". Any other code shows the server's msg, and a JSON error is only printed.
     */
    private void loadCustomerInfo() {
        BirthdayRemindApi remindApi = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        remindApi.saveRemindStatus(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        String result = jsonObject.getString("result");
                        // "result" is read as a string and parsed again. org.json's getString also
                        // returns a nested object, as its JSON text.
                        JSONObject jsonObject1 = new JSONObject(result);
                        tvName.setText(jsonObject1.getString("name"));
                        // Switches the name to black once it holds a real customer.
                        tvName.setTextColor(Color.BLACK);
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

    /**
     * The flat list the sectioned adapter shows: one header per group, then that group's labels,
     * with the add entry kept last. Positions from adapter callbacks index straight into it.
     */
    private List<EventSection> eventSections = new ArrayList<>();

    //获取事件列表
    private void loadVisitEvents() {
        // Posts an empty cid to the event list url and rebuilds eventSections from the grouped
        // result. A failed request leaves the current list and shows a toast.
        Map<String, String> params = new HashMap<>();
        params.put("cid", "");
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("获取事件列表失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("tag", response);
                VisitEventEntity entity = new Gson().fromJson(response, VisitEventEntity.class);
                if (entity.getCode() == 200) {
                    // Cleared on every 200 response. A 200 with no groups therefore leaves the
                    // grid empty, without even the add entry.
                    eventSections.clear();
                    if (entity.getResult() != null && entity.getResult().size() > 0) {
                        List<EventSection> list = new ArrayList<>();
                        for (int i = 0; i < entity.getResult().size(); i++) {
                            // Header rows carry only the group name. Label rows copy the id and
                            // name into a new bean that also records the group name, which the
                            // edit handler later checks.
                            list.add(new EventSection(true, entity.getResult().get(i).getGroupName(), true));
                            if (entity.getResult().get(i).getLaberList() != null) {
                                for (int j = 0; j < entity.getResult().get(i).getLaberList().size(); j++) {
                                    VisitEventEntity.ResultBean.LaberListBean bean = entity.getResult().get(i).getLaberList().get(j);
                                    list.add(new EventSection(new VisitEventEntity.ResultBean.LaberListBean(bean.getId(), bean.getName(), entity.getResult().get(i).getGroupName())));
                                }
                            }
                        }

                        // The trailing add entry has id 1 and the custom group name. The item
                        // click handler recognises it by its name, and new labels are inserted
                        // just before it.
                        list.add(new EventSection(new VisitEventEntity.ResultBean.LaberListBean(1, "+添加事件", "自定义标签")));

                        eventSections.addAll(list);
                        if (visitedAdapter != null)
                            visitedAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);
    }

    /**
     * Gathers the form into one parameter map and posts it. On code 200 it clears the photo-id
     * keys, opens AddVisitSuccActivity with the customer id and finishes this screen. Other codes
     * show the server's msg, and a network error is only logged.
     */
    private void submitVisitRecord() {

        // Image ids come from keys "1" to "3", one per photo tile. Slots 2 and 3 are joined with a
        // comma only when their StringUtils.isEmpty check fails and something comes before them. Slot 1 is the
        // start, even when it holds nothing.
        String imageIds = SPUtils.getInstance().getString("1");
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("2"))) {
            // For example, slot 1 empty, slot 2 "a" and slot 3 "b" give "a,b", while all three
            // filled give "x,a,b".
            imageIds = StringUtils.isEmpty(imageIds) ? SPUtils.getInstance().getString("2") : imageIds + "," + SPUtils.getInstance().getString("2");
        }
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("3"))) {
            imageIds = StringUtils.isEmpty(imageIds) ? SPUtils.getInstance().getString("3") : imageIds + "," + SPUtils.getInstance().getString("3");
        }

        String audioIdString = "";
        // Each id is followed by a comma, so ids 5 and 7 give "5,7,", and no ids give an empty
        // string.
        for (int i = 0; i < audioIds.size(); i++) {
            audioIdString = audioIdString + audioIds.get(i) + ",";
        }

        String eventId = "";
        // HashMap iteration order is unspecified, so event ids are not sent in the order they were
        // clicked.
        Iterator<Map.Entry<String, String>> iterator = selectedEventMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            System.out.println("Key: " + next.getKey() + " Value: " + next.getValue());
            // Each value is prefixed with a comma, giving for example ",3,9"; the substring(1)
            // below turns that into "3,9". With nothing selected the "event" key is left out
            // entirely.
            eventId = eventId + "," + next.getValue();
        }
        BirthdayRemindApi remindApi = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("id", "");
        // The customer id comes from SPUtils, not from this screen's intent. The name shown on
        // screen is sent separately as "name".
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));

        params.put("name", tvName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("communicaTime", tvBfshijian.getText().toString());
        if (eventId.length() > 0)
            params.put("event", eventId.substring(1));
        params.put("place", tvAddress.getText().toString() + "");
        params.put("address", etXxdz.getText().toString());
        params.put("img", imageIds);
        params.put("reamrk", et_bz.getText().toString());
        params.put("audioId", audioIdString);

        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitRecordUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        // Clears the photo-id keys so the next visit starts without these images.
                        SPUtils.getInstance().put("1", "");
                        SPUtils.getInstance().put("2", "");
                        SPUtils.getInstance().put("3", "");

                        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(AddVisitRecord2Activity.this, AddVisitSuccActivity.class).putExtra("cid", SPUtils.getInstance().getString("selectCustoerID")));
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

    /**
     * selectedEventMap is keyed by label id and holds label ids. selectedEventNames holds
     * the display names shown in tvEventStr. Both are changed together in the item click handler.
     */
    Map<String, String> tagMap = new HashMap<>();
    Map<String, String> selectedEventMap = new HashMap<>();
    ArrayList<String> selectedEventNames = new ArrayList<>();

    /**
     * 事件弹窗
     */
    private void showEventDialog() {
        // Builds a bottom sheet around the shared visitedAdapter. Each call inflates a fresh
        // layout and sets the adapter's item listeners again, so only the latest dialog's handlers
        // are attached.
        final View inflate = getLayoutInflater().inflate(R.layout.dialog_add_visiter, null);
        eventRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        // Three labels per row. Header rows are laid out by the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddVisitRecord2Activity.this, 3);
        eventRecyclerView.setLayoutManager(gridLayoutManager);
        eventRecyclerView.setAdapter(visitedAdapter);

        visitedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The edit control reveals delete icons only on custom labels other than the add
                // entry. It does so only for rows that are currently laid out, because
                // getViewByPosition returns null for the others and those are skipped.
                if (view.getId() == R.id.tv_edit) {
                    for (int i = 0; i < eventSections.size(); i++) {
                        if (eventSections.get(i).t != null) {
                            if (eventSections.get(i).t.getGroupName().equals("自定义标签") && !eventSections.get(i).t.getName().equals("+添加事件")) {
                                ImageView iv_delete = (ImageView) adapter.getViewByPosition(eventRecyclerView, i, R.id.iv_delete);
                                if (iv_delete != null) {
                                    iv_delete.setVisibility(View.VISIBLE);
                                    // The index is captured when the icon is shown, and the
                                    // success handler removes that same index from eventSections.
                                    final int finalI = i;
                                    iv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("id", eventSections.get(finalI).t.getId() + "");
                                            PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitDeleteLabelUrl, new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    LogUtils.d(e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    LogUtils.i(response);
                                                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                                                    // Codes 200 and 10000 count as success. 50001 and
                                                    // 50005 force a logout, and 50005 passes on the
                                                    // server's msg. Any other code shows the msg as a
                                                    // toast.
                                                    if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                                        EventSection removed = eventSections.remove(finalI);
                                                        // A deleted label that was selected is dropped from
                                                        // both selection collections, so it is not submitted
                                                        // and not shown in tvEventStr on the next confirm.
                                                        if (selectedEventMap.remove(removed.t.getId() + "") != null) {
                                                            selectedEventNames.remove(removed.t.getName());
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    } else if (jsonObject.getIntValue("code") == 50001) {
                                                        AppCommonUtils.forceLogout("");
                                                    } else if (jsonObject.getIntValue("code") == 50005) {
                                                        AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                                    } else {
                                                        ToastUtils.showShort(jsonObject.getString("msg"));
                                                    }
                                                }
                                            }, map);

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
        visitedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                EventSection entity = eventSections.get(position);
                if (!entity.isHeader) {
                    // Stores the clicked label id under "eventID" for every non-header click,
                    // including the add entry.
                    SPUtils.getInstance().put("eventID", entity.t.getId());
                    // The add entry opens an input dialog instead of toggling a selection.
                    if ("+添加事件".equals(entity.t.getName())) {
                        final InputDialog dialog = new InputDialog(AddVisitRecord2Activity.this);
                        dialog.setMessage("添加事件");
                        dialog.setNoText("取消");
                        dialog.setYesText("确定");

                        dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                Map<String, String> map = new HashMap<>();
                                map.put("type", "0");
                                map.put("name", dialog.getInput());
                                String eventStr = dialog.getInput();
                                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitAddUrl, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        LogUtils.d(e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        LogUtils.i(response);
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                                        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                            String id = jsonObject.getString("id");
                                            dialog.dismiss();
                                            // Inserting at size() - 1 keeps the add entry last.
                                            // The id in the response must be a decimal integer, or
                                            // Integer.parseInt throws.
                                            eventSections.add(eventSections.size() - 1, new EventSection(new VisitEventEntity.ResultBean.LaberListBean(Integer.parseInt(id), eventStr, "自定义标签")));
                                            adapter.notifyDataSetChanged();
                                        } else if (jsonObject.getIntValue("code") == 50001) {
                                            AppCommonUtils.forceLogout("");
                                        } else if (jsonObject.getIntValue("code") == 50005) {
                                            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                        } else {
                                            ToastUtils.showShort(jsonObject.getString("msg"));
                                        }
                                    }
                                }, map);

                            }
                        });
                        dialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Toggles the checked flag held on the label bean itself, then mirrors the
                        // new state in both selection collections.
                        entity.t.setChecked(!entity.t.isChecked());
                        if (entity.t.isChecked()) {
                            // Keyed by the label id as a string, so clicking the same label
                            // again finds and removes the same entry.
                            selectedEventMap.put(entity.t.getId() + "", entity.t.getId() + "");
                            selectedEventNames.add(entity.t.getName());
                        } else {
                            selectedEventMap.remove(entity.t.getId() + "");
                            // Removes the first name equal to this label's name.
                            selectedEventNames.remove(entity.t.getName());
                        }
                    }
                }
                // Runs for every click, headers included, so the grid redraws the checked states.
                visitedAdapter.notifyDataSetChanged();
            }
        });

        // The window is pinned to the bottom by a y offset equal to the display height, at full
        // width and content height, and a tap outside closes it.
        final Dialog popupDialog = new Dialog(AddVisitRecord2Activity.this, R.style.transparentFrameWindowStyle);
        popupDialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = popupDialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = getWindowManager().getDefaultDisplay().getHeight();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupDialog.onWindowAttributesChanged(params);
        popupDialog.setCanceledOnTouchOutside(true);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected names A and B give ",A,B", which is shown as "A,B". With nothing
                // selected the label keeps its previous text.
                String str = "";
                for (int i = 0; i < selectedEventNames.size(); i++) {
                    str = str + "," + selectedEventNames.get(i);
                }
                if (!StringUtils.isEmpty(str)) {
                    tvEventStr.setText(str.substring(1));

                }
                // Hides the event prompt even when nothing was selected.
                tvBfevent.setVisibility(View.GONE);
                popupDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        popupDialog.show();
    }

    @OnClick({R.id.iv_left, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3, R.id.ll_map, R.id.ll_bfevent, R.id.ll_customer, R.id.tv_next, R.id.ll_bfsj, R.id.tv_add_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_bfevent:
                showEventDialog();
                break;
            case R.id.ll_bfsj:
                // Closes the keyboard first so it does not cover the time picker.
                KeyboardUtils.hideSoftInput(this);
                timePicker.show();
                break;
            case R.id.ll_customer:
                // Request 99 returns with the chosen customer in SPUtils, and onActivityResult
                // applies it.
                startActivityForResult(new Intent(this, RelationCustomerActivity.class).putExtra("flag", 1).putExtra("title", "客户列表"), 99);
                break;
            case R.id.ll_map:
                // If location permission is already granted, the map screen opens at once with
                // request 66. Otherwise permission is requested and onGranted opens the map, while
                // a denial shows a toast.
                if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionUtils request = PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    request.request();
                    request.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("请允许开启定位权限");
                        }

                        @Override
                        public void onGranted() {
                            startActivityForResult(new Intent(AddVisitRecord2Activity.this, MapMainActivity.class), 66);
                        }
                    });
                    request.rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(@NonNull final UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request1) {
                            request1.again(true);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(this, MapMainActivity.class), 66);
                }
                break;
            case R.id.rl_photo1:
                // The slot must be set before the chooser opens, because the result handler reads
                // it to pick the tile.
                photoSlot = 1;
                showDialogHead(this);
                break;
            case R.id.rl_photo2:
                photoSlot = 2;
                showDialogHead(this);
                break;
            case R.id.rl_photo3:
                photoSlot = 3;
                showDialogHead(this);
                break;
            case R.id.iv_delete1:
                // Deleting a photo shows the placeholder again, clears that slot's id key and
                // re-enables the tile so a new photo can be picked.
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

                // Checks run in this order and stop at the first failure: customer name, phone,
                // phone format while editable, visit time, events, then address. The remark,
                // photos and audio are optional.
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");
                    return;
                }
                if (StringUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // A disabled field holds a number set from the customer, so its format is not
                // checked.
                if (tvPhone.isEnabled() && !RegexUtils.isMobileExact(tvPhone.getText().toString())) {
                    ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                    return;
                }
                // An empty time passes this check; only the picker's prompt text is rejected.
                if (!StringUtils.isEmpty(tvBfshijian.getText().toString())) {
                    if (tvBfshijian.getText().toString().equals("请选择拜访时间")) {
                        ToastUtils.showShort("请输入拜访时间");
                        return;
                    }
                }
                if (StringUtils.isEmpty(tvEventStr.getText().toString())) {
                    ToastUtils.showShort("请输入拜访事件");
                    return;
                }
                if (StringUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtils.showShort("请输入拜访地址");
                    return;
                }
                submitVisitRecord();
                break;
            case R.id.tv_add_audio:
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");
                    return;
                }
                // The current ids are saved as a JSON array, for example ["5","7"], under
                // "recordAudio" before the list screen opens with request 88.
                String s = JSON.toJSONString(audioIds);
                SPUtils.getInstance().put("recordAudio", s);

                startActivityForResult(new Intent(this, SelectAudioListActivity.class).putExtra("customerId", SPUtils.getInstance().getString("selectCustoerID")), 88);
                break;
        }
    }

    /**
     * Shows the sheet for choosing a photo from the gallery or the camera for the tile held in
     * photoSlot. If a permission is missing it is requested under code 2 for the gallery or 1 for
     * the camera. onRequestPermissionsResult then repeats the chosen action on a grant. The sheet
     * closes after any button.
     */
    public void showDialogHead(Activity context) {
        final View inflate = context.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);// 添加动画
        WindowManager.LayoutParams params = window.getAttributes();  //获取dialog布局的参数
        params.x = 0;
        params.y = context.getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog

        Button btnpz = (Button) inflate.findViewById(R.id.btn_gallery);
        Drawable d_pz_normal = context.getResources().getDrawable(R.drawable.photo_gallery_normal);
        Drawable d_pz_pressed = context.getResources().getDrawable(R.drawable.photo_gallery_pressed);
        // The gallery button switches between its normal and pressed drawables through a selector.
        btnpz.setBackground(AppCommonUtils.createSelectorDrawable(d_pz_normal, d_pz_pressed));

        btnpz.setOnClickListener(new View.OnClickListener() {
            @Override
            //从相册选择
            public void onClick(View v) {

                // From TIRAMISU on, the gallery needs READ_MEDIA_IMAGES. Older versions check
                // WRITE_EXTERNAL_STORAGE instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        // The gallery result comes back to onActivityResult with request code 1.
                        PhotoUtils.openGallery(context, 1);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        PhotoUtils.openGallery(context, 1);
                    }
                }
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//如果没有授予权限就去提示用户请求
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // The camera file is kept in photoFile so that request code 0 can load the
                    // picture from it.
                    photoFile = PhotoUtils.takePhoto(context, 0);
                }
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Acts only on RESULT_OK, so a cancelled pick leaves the form unchanged. The upload token is
     * read again from SPUtils before any photo is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            qnToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0://拍照完成回调

                    // Loads the picture from the path of the file that takePhoto returned.
                    bitmap = PhotoUtils.loadBitmap(this, photoFile.getPath());
                    switch (photoSlot) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(bitmap);
                            // The bitmap is saved again, and the new file, the token and the slot
                            // are passed to uploadImage. The tile is then disabled so it cannot be
                            // picked twice until its delete button re-enables it.
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoSlot);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoSlot);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoSlot);
                            rlPhoto3.setEnabled(false);
                            break;
                    }
                    break;
                case 1://从相册选择完成回调
                    // The gallery path is resolved from the returned intent. After that each slot
                    // is handled exactly as in the camera case.
                    bitmap = PhotoUtils.loadBitmap(this, PhotoUtils.getImagePath(this, data));
                    switch (photoSlot) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoSlot);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoSlot);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoSlot);
                            rlPhoto3.setEnabled(false);
                            break;
                    }
                    break;
                case 66: //获取地址
                    // Fills the place from SPUtils "location" when the map screen returns.
                    tvAddress.setText(SPUtils.getInstance().getString("location"));
                    break;
                case 99:
                    // The customer name is always replaced. The phone is replaced and locked only
                    // when the stored phone is non-empty; otherwise the previous phone stays.
                    tvName.setText(SPUtils.getInstance().getString("selectCustoerName"));
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("selectCustomerPhone"))) {
                        tvPhone.setText(SPUtils.getInstance().getString("selectCustomerPhone"));
                        tvPhone.setEnabled(false);

                    }
                    break;
                case 88:
                    // Replaces every audio row and id with the list stored under SPUtils
                    // "selectJson", so the rows match the returned selection exactly.
                    llAudioRecord.removeAllViews();
                    audioIds.clear();
                    String jsonString = SPUtils.getInstance().getString("selectJson");
                    LogUtils.d("VisitDetail" + jsonString);
                    List<AudioItemEntity> audios = JSON.parseArray(jsonString, AudioItemEntity.class);
                    // A null or empty list leaves the audio area empty and audioIds cleared.
                    if (null != audios && audios.size() > 0) {
                        for (int i = 0; i < audios.size(); i++) {
                            final AudioItemEntity audioItem = audios.get(i);
                            final View view = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
                            TextView totalTimeView = view.findViewById(R.id.total_time_tv);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_del = view.findViewById(R.id.tv_del);
                            TextView tv_date = view.findViewById(R.id.tv_date);
                            TextView tv_customer_name = view.findViewById(R.id.tv_customer_name);
                            ImageView audio_path_iv = view.findViewById(R.id.iv_start);
                            SeekBar seekBar = view.findViewById(R.id.seekBar);
                            tv_date.setText(audioItem.getStartTime());
                            tv_name.setText(audioItem.getAudioName());
                            tv_customer_name.setText(tvName.getText());
                            totalTimeView.setText(audioItem.getFormatTime());
                            llAudioRecord.addView(view);
                            String audioUrl = audioItem.getAudioUrl();
                            String audioTime = audioItem.getAudioTime() + "";
                            // Ids are stored as strings, so the delete handler's remove(Object)
                            // matches them by value.
                            audioIds.add(audioItem.getId() + "");
                            audioIds2.add(audioItem.getId() + "");
                            tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llAudioRecord.removeView(view);
                                    audioIds.remove(audioItem.getId() + "");
                                }
                            });
                            // These rows get no player wiring, and the bar is disabled so it
                            // cannot be dragged.
                            seekBar.setEnabled(false);

                            // Removed inside the loop, after the JSON has already been parsed, so
                            // every row is still built.
                            SPUtils.getInstance().remove("selectJson");
                        }
                    }
                    break;
            }

        }
    }

    /**
     * 回退事件
     */
    @Override
    public void onBackPressed() {
        // AudioItemPlayer is reset after the system back press is handled. The title bar's back
        // button calls finish directly and does not pass through here.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the camera request and code 2 the gallery request from showDialogHead. Each
        // asks for one permission, so only grantResults[0] decides. A grant repeats the chosen
        // action and a denial shows a toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    // Uses request code 0, so the picture lands in the tile still held in
                    // photoSlot.
                    photoFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
