/*
 * Shows a saved customer visit record and builds a new one. When opened, it reads customer and
 * audio details from the Intent, then fetches the stored record by id and fills the form
 * read-only, including its audio rows and up to three images. The user picks a customer, time,
 * place, photos, audio clips and event tags. Photos are uploaded as they are chosen, and their
 * paths are read back from SPUtils keys "1" to "3". Tags are chosen in a bottom dialog whose grid
 * clicks go through EventItemClickListener, which fills selectedEventIds and selectedEventNames.
 * The next button checks the required fields and posts everything through submitVisitRecord.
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

import com.zallero.insurance.utils.ImageLoader;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.SelectAudioListActivity;
import com.zallero.insurance.activity.audio.AudioPlayerManager;
import com.zallero.insurance.activity.audio.AudioPlayerHelper;
import com.zallero.insurance.activity.audio.AudioPlayerListener;
import com.zallero.insurance.activity.map.MapMainActivity;
import com.zallero.insurance.adapter.AddVisitedAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.AudioItemEntity;
import com.zallero.insurance.entity.EditVisiRecord2Entity;
import com.zallero.insurance.entity.EventSection;
import com.zallero.insurance.entity.VisitEventEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zallero.insurance.activity.AddVisitSuccActivity;

public class EditVisitRecord2Activity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_bfshijian)
    TextView tvBfshijian;
    @BindView(R.id.ll_bfsj)
    LinearLayout llBfsj;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.iv_add_deafult1)
    ImageView ivAddDeafult1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.iv_add_deafult2)
    ImageView ivAddDeafult2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.iv_add3)
    ImageView ivAdd3;
    @BindView(R.id.iv_add_deafult3)
    ImageView ivAddDeafult3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_eventStr)
    TextView tvEventStr;
    @BindView(R.id.ll_bfevent)
    LinearLayout ll_bfevent;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_audio_record)
    LinearLayout llAudioRecord;
    @BindView(R.id.tv_add_audio)
    TextView tvAddAudio;
    @BindView(R.id.tv_tjzp)
    TextView tvTjzp;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_bfevent)
    TextView tvBfevent;
    @BindView(R.id.v_jiac)
    View v_jiac;

    /**
     * Holds the last decoded photo. It is static, so one bitmap is shared by every instance of
     * this screen.
     */
    public static Bitmap bitmap;
    private final static int REQUEST_LIMIT = 1000;
    private TimePickerView picker;
    /**
     * Default event labels, copied one by one into tagNames during init.
     */
    private String[] eventLabels = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};
    private List<String> tagNames = new ArrayList<>();
    private int count;
    private File photoFile;
    private int photoIndex;
    private String phoneText = "", addressText = "", remarkText = "";
    private boolean isSaved;
    private String qnToken;
    AudioPlayerManager audioPlayer;
    private MediaPlayer mediaPlayer;
    /**
     * Ids of the audio clips now attached. submitVisitRecord joins them for the post, and the
     * audio picker receives them as JSON under "recordAudio".
     */
    private ArrayList<String> audioIds = new ArrayList<>();
    private TimePickerView timePicker;
    private String customerName;
    /**
     * Also collects every attached audio id, but unlike audioIds it is not trimmed by the rows'
     * delete clicks.
     */
    List<String> audioIdList = new ArrayList<>();
    private String customerMobile;
    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private String audioUrl;
    /**
     * Id of the visit to display, taken from the Intent extra "id" and posted by initData.
     */
    private String visitId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_visit_record2;
    }

    /**
     * Flat list behind the event grid. loadEventList fills it with a header section per group,
     * then that group's tags, then the add entry at the end.
     */
    List<EventSection> eventSections = new ArrayList<>();
    AddVisitedAdapter adapter;
    Map<String, String> eventMap = new HashMap<>();
    /**
     * Checked tags, keyed by their grid position as a string and mapped to the tag id.
     * submitVisitRecord joins the values.
     */
    Map<String, String> selectedEventIds = new HashMap<>();
    /**
     * Names of checked tags in click order. The dialog's OK button joins them into tvEventStr.
     */
    ArrayList<String> selectedEventNames = new ArrayList<>();

    @Override
    protected void requestData() {
    }

    /**
     * Loads the record for visitId and shows it read-only. It fills the text fields, lists each
     * stored clip as a row and shows up to three images from one comma-joined string.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", visitId);
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.viewCommissionRecordUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                EditVisiRecord2Entity entity = com.alibaba.fastjson.JSON.parseObject(response, EditVisiRecord2Entity.class);
                EditVisiRecord2Entity.ResultBean result = entity.getResult();
                // Saved event text replaces the placeholder only when present; tvBfevent is hidden
                // so the text shows alone.
                if (!StringUtils.isEmpty(result.getEvent())) {
                    tvEventStr.setText(result.getEvent());
                    tvBfevent.setVisibility(View.GONE);
                }
                tvBfshijian.setText(result.getCommunicaTime());
                tvAddress.setText(result.getPlace());
                etXxdz.setText(result.getAddress());
                et_bz.setText(result.getContent());
                tvName.setText(result.getCname());
                tvPhone.setText(result.getMobile());
                // Phone, remark and address become read-only once the stored record is shown.
                tvPhone.setEnabled(false);
                et_bz.setEnabled(false);
                etXxdz.setEnabled(false);
                // Each stored clip gets its own row, inflated without attaching and then added. No
                // play or delete handler is set and the seek bar is disabled, so these rows are
                // for display.
                for (int i = 0; i < result.getAudioInfo().size(); i++) {
                    EditVisiRecord2Entity.ResultBean.AudioInfoBean itemBean = result.getAudioInfo().get(i);
                    // The local name shadows the field, so the container is reached through
                    // EditVisitRecord2Activity.this.
                    View llAudioRecord = getLayoutInflater().inflate(R.layout.item_visit_record, EditVisitRecord2Activity.this.llAudioRecord, false);
                    TextView totalTimeTv = llAudioRecord.findViewById(R.id.total_time_tv);
                    TextView tvName = llAudioRecord.findViewById(R.id.tv_name);
                    TextView tvDel = llAudioRecord.findViewById(R.id.tv_del);
                    TextView tvDate = llAudioRecord.findViewById(R.id.tv_date);
                    TextView tvCustomerName = llAudioRecord.findViewById(R.id.tv_customer_name);
                    ImageView ivStart = llAudioRecord.findViewById(R.id.iv_start);
                    SeekBar seekBar = llAudioRecord.findViewById(R.id.seekBar);
                    tvDate.setText(itemBean.getStartTime());
                    tvName.setText(itemBean.getAudioName());
                    // Copies the customer name from the header text set a few lines above.
                    tvCustomerName.setText(EditVisitRecord2Activity.this.tvName.getText());
                    totalTimeTv.setText(itemBean.getTime());
                    EditVisitRecord2Activity.this.llAudioRecord.addView(llAudioRecord);
                    seekBar.setEnabled(false);
                }
                String img = result.getImg();
                // Images arrive as one comma-joined string. A single image without a comma is
                // read as one part.
                if (!StringUtils.isEmpty(img)) {
                    if (!img.isEmpty()) {
                        // String.split drops trailing empty parts. "a.jpg," gives length 1 (slot 1
                        // only). "a.jpg,,c.jpg" gives length 3 with slot 2 hidden. ",b.jpg" hides
                        // slot 1 and shows slot 2.
                        String[] split = img.split(",");
                        // One part fills slot 1 and hides slots 2 and 3. In every filled slot the
                        // add placeholder and delete button are hidden. More than three parts
                        // match none of the branches, so no image is loaded and the placeholders
                        // stay.
                        if (split.length == 1) {
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivDelete1.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(split[0])) {
                                ImageLoader.getInstance().load(split[0]).into(EditVisitRecord2Activity.this.ivAdd1);
                            }
                            rlPhoto2.setVisibility(View.GONE);
                            rlPhoto3.setVisibility(View.GONE);

                        } else if (split.length == 2) {
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivDelete1.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(split[0])) {
                                ImageLoader.getInstance().load(split[0]).into(EditVisitRecord2Activity.this.ivAdd1);
                            }else {
                                rlPhoto1.setVisibility(View.GONE);
                            }
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(split[1])) {
                                ImageLoader.getInstance().load(split[1]).into(EditVisitRecord2Activity.this.ivAdd2);
                            }else {
                                rlPhoto2.setVisibility(View.GONE);
                            }

                            // Two parts never use slot 3.
                            rlPhoto3.setVisibility(View.GONE);

                        } else if (split.length == 3) {

                            // Three parts map in order onto slots 1, 2 and 3. An empty part hides
                            // its whole slot.
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivDelete1.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(split[0])) {
                                ImageLoader.getInstance().load(split[0]).into(EditVisitRecord2Activity.this.ivAdd1);
                            }else {
                                rlPhoto1.setVisibility(View.GONE);
                            }
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(split[1])) {
                                ImageLoader.getInstance().load(split[1]).into(EditVisitRecord2Activity.this.ivAdd2);
                            }else {
                                rlPhoto2.setVisibility(View.GONE);
                            }
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivDelete3.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(split[2])) {
                                ImageLoader.getInstance().load(split[2]).into(EditVisitRecord2Activity.this.ivAdd3);
                            }else {
                                rlPhoto3.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            }
        }, params);
    }

    /**
     * Adds one row for the clip passed in through the Intent (audioId, audioName, startTime,
     * formatTime) and records its id in both id lists. The row's delete button removes the row and
     * drops the id from audioIds.
     */
    private void addAudioRecord() {
        View llAudioRecord = getLayoutInflater().inflate(R.layout.item_visit_record, EditVisitRecord2Activity.this.llAudioRecord, false);
        TextView totalTimeTv = llAudioRecord.findViewById(R.id.total_time_tv);
        TextView tvName = llAudioRecord.findViewById(R.id.tv_name);
        TextView tvDel = llAudioRecord.findViewById(R.id.tv_del);
        TextView tvDate = llAudioRecord.findViewById(R.id.tv_date);
        TextView tvCustomerName = llAudioRecord.findViewById(R.id.tv_customer_name);
        ImageView ivStart = llAudioRecord.findViewById(R.id.iv_start);
        SeekBar seekBar = llAudioRecord.findViewById(R.id.seekBar);

        tvDate.setText(startTime);
        tvName.setText(audioName);
        tvCustomerName.setText(customerName);
        totalTimeTv.setText(formatTime);
        EditVisitRecord2Activity.this.llAudioRecord.addView(llAudioRecord);
        audioIds.add(audioId);
        audioIdList.add(audioId + "");
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditVisitRecord2Activity.this.llAudioRecord.removeView(llAudioRecord);
                audioIds.remove(audioId);
            }
        });
        // Binds the shared player with a null local source. Both the position and the duration
        // callbacks write to totalTimeTv, so that one label shows the current time while playing.
        bindAudioPlayer(null, seekBar, totalTimeTv, totalTimeTv, ivStart);
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays audioUrl, which init read from SPUtils, rather than a value taken from
                // this row's clip.
                audioPlayer.play(audioUrl);
            }
        });

    }

    /**
     * Reads the Intent extras first, because addAudioRecord and the phone setup below use them. It
     * then sets up the pickers, filters and listeners, clears the image slots and creates the
     * adapter. It ends by fetching the stored record.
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
        // audioUrl comes from SPUtils, not the Intent, so the value stored last is the one played.
        audioUrl = SPUtils.getInstance().getString("audioUrl");
        visitId = getIntent().getStringExtra("id");
        // A row for the passed-in clip is added only when an audio id came with the Intent.
        if (!StringUtils.isEmpty(audioId)) {
            addAudioRecord();
        }
        // A known mobile is shown and locked. Otherwise the field stays editable and is checked
        // when it loses focus.
        if (!StringUtils.isEmpty(customerMobile)) {
            tvPhone.setText(customerMobile);
            tvPhone.setEnabled(false);
        }
        tvName.setText(customerName);
        tvCenter.setText("拜访记录");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        // The picker is given tvBfshijian as its target; clicks on ll_bfsj show it.
        timePicker = AppCommonUtils.showDatePicker(this, tvBfshijian);
        for (int i = 0; i < eventLabels.length; i++) {
            tagNames.add(eventLabels[i]);
        }
        //手机输入框失去焦点时监听
        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (!StringUtils.isEmpty(tvPhone.getText().toString())) {
                        // Non-empty text that fails RegexUtils.isMobileExact is cleared with a
                        // toast. Empty text is left for the check on the next button.
                        if (!RegexUtils.isMobileExact(tvPhone.getText().toString())) {
                            ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                            tvPhone.setText("");
                        }
                    }
                }
            }
        });
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));

        et_bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the whole form back to its top when the remark field gains focus.
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
        et_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left. For example, 150 typed gives "50/ 200", and anything
                // longer than 200 shows "0/200".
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
        // An emoji filter goes on the address label, and an emoji filter plus a 200-character cap
        // go on the remark. setFilters replaces any filters set earlier on each view.
        tvAddress.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        et_bz.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(200) {
        }});
        AppCommonUtils.createEmojiFilter();
        // Empties the three image-path slots, so paths left from an earlier record are not
        // submitted with this one.
        SPUtils.getInstance().put("1", "");
        SPUtils.getInstance().put("2", "");
        SPUtils.getInstance().put("3", "");
        // The adapter is given eventSections, which loadEventList later refills in place before
        // calling notifyDataSetChanged.
        adapter = new AddVisitedAdapter(R.layout.item_tag, R.layout.item_tag_title, eventSections);
        initData();
    }

    /**
     * Fetches the customer stored under SPUtils "selectCustoerID" through
     * BirthdayRemindApi.saveRemindStatus. On code 200 it shows the customer's name in black and
     * their mobile; on any other code it toasts msg. The result field is read as text and parsed a
     * second time as an object.
     */
    private void loadCustomerInfo() {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        api.saveRemindStatus(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 200) {
                        String result = object.getString("result");
                        JSONObject jsonObject = new JSONObject(result);
                        tvName.setText(jsonObject.getString("name"));
                        tvName.setTextColor(Color.BLACK);
                        tvPhone.setText(jsonObject.getString("mobile"));
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Rebuilds eventSections from the server's grouped tags. It adds a header per group, then one
     * section per tag, then the add entry. For example, group A with 2 tags and group B with none
     * give five items: A header, two tags, B header, add entry. A code-200 reply with an empty
     * result leaves the list cleared and without the add entry.
     */
    private void loadEventList() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitListUrl, new StringCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.i("tag", response);
                VisitEventEntity tagsEntity = new Gson().fromJson(response, VisitEventEntity.class);
                if (tagsEntity.getCode() == 200) {
                    eventSections.clear();
                    if (tagsEntity.getResult() != null && tagsEntity.getResult().size() > 0) {
                        List<EventSection> itemEntities = new ArrayList<>();
                        for (int i = 0; i < tagsEntity.getResult().size(); i++) {
                            EventSection header = new EventSection(true, tagsEntity.getResult().get(i).getGroupName(), true);
                            itemEntities.add(header);
                            if (tagsEntity.getResult().get(i).getLaberList() != null) {
                                for (int j = 0; j < tagsEntity.getResult().get(i).getLaberList().size(); j++) {
                                    VisitEventEntity.ResultBean.LaberListBean item = tagsEntity.getResult().get(i).getLaberList().get(j);
                                    // Each tag is copied together with its group name, which the
                                    // dialog code compares to find custom tags.
                                    EventSection section = new EventSection(new VisitEventEntity.ResultBean.LaberListBean(item.getId(), item.getName(), tagsEntity.getResult().get(i).getGroupName()));
                                    itemEntities.add(section);
                                }
                            }
                        }
                        // The add entry has id 1 and the custom group string. Its name is what
                        // EventItemClickListener and the delete-icon loop match on.
                        EventSection footer = new EventSection(new VisitEventEntity.ResultBean.LaberListBean(1, "+添加事件", "自定义标签"));

                        itemEntities.add(footer);
                        eventSections.addAll(itemEntities);
                        // Guarded because the adapter is only created near the end of init.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

        }, params);
    }

    /**
     * Takes the AudioPlayerManager instance into audioPlayer, sets the given source and wires its
     * callbacks to one row's seek bar, time labels and play icon. onDestroy later releases this
     * same audioPlayer.
     */
    private void bindAudioPlayer(String local, final SeekBar seekBar, final TextView tvDuration, final TextView durationText, final ImageView play) {
        audioPlayer = AudioPlayerManager.getInstance();
        audioPlayer.setDataSource(local).setCallback(AudioPlayerHelper.wrap(new AudioPlayerListener() {
            @Override
            public void onDurationReady(int duration) {
                // Converts milliseconds to m:ss. For example, 125000 is 125 s, which shows as
                // "2:05".
                durationText.setText(String.format("%d:%02d", duration / 1000 / 60, duration / 1000 % 60));
                // The bar's max and progress are both in milliseconds, so its progress can go
                // straight to seekTo.
                seekBar.setMax(duration);
            }

            @Override
            public void onProgress(int currentPostion, Object entity, AudioPlayerManager audioPlayer) {
                seekBar.setProgress(currentPostion);
                tvDuration.setText(String.format("%d:%02d", currentPostion / 1000 / 60, currentPostion / 1000 % 60));
            }

            @Override
            public void onBufferingUpdate(int percent, AudioPlayerManager audioPlayer) {
            }

            @Override
            public void onCompleted(Object entity, AudioPlayerManager audioPlayer) {
                // On completion the bar returns to zero and the play icon comes back.
                seekBar.setProgress(0);
                play.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onStopped(Object entity, AudioPlayerManager audioPlayer) {
            }

            @Override
            public void onReset(Object entity, AudioPlayerManager audioPlayer) {
            }

            @Override
            public void onPaused(Object entity, AudioPlayerManager audioPlayer) {
                play.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onSeeked(Object entity, AudioPlayerManager audioPlayer) {
            }

            @Override
            public void onStarted(Object entity, AudioPlayerManager audioPlayer) {
                // The icon switches to pause only when the player reports it has started, not when
                // the button is pressed.
                play.setImageResource(R.mipmap.pause_icon);
            }

            @Override
            public void onError(Object entity, AudioPlayerManager audioPlayer) {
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
                // Seeks only when the user lets go of the thumb, not at every drag step.
                audioPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * Handles the results of request codes 0 (camera), 1 (gallery), 99 (customer picker) and 88
     * (audio picker). Results that are not RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The upload token is read again for every result, so each upload uses the value
            // stored most recently.
            qnToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0:
                    //相机返回
                    String filePath = photoFile.getPath();
                    bitmap = PhotoUtils.decodeBitmap(this, filePath);
                    // photoIndex, set by the slot click, picks which slot shows and uploads the
                    // image. That slot is then disabled until its delete button enables it again.
                    switch (photoIndex) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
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
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;
                    }
                    break;
                case 1:
                    //相册返回
                    String path = PhotoUtils.getImagePath(this, data);
                    bitmap = PhotoUtils.decodeBitmap(this, path);
                    switch (photoIndex) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(bitmap);
                            photoFile = PhotoUtils.saveBitmap(bitmap);
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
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
                            AppCommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;
                    }
                    break;
                case 99:
                    //选择客户
                    tvName.setText(SPUtils.getInstance().getString("selectCustoerName"));
                    // The phone is locked only when the chosen customer has one stored. Otherwise
                    // the earlier phone text stays and remains editable.
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("selectCustomerPhone"))) {
                        tvPhone.setText(SPUtils.getInstance().getString("selectCustomerPhone"));
                        tvPhone.setEnabled(false);
                    }
                    break;
                case 88:
                    // The picker's choice replaces all current rows and audioIds. This includes
                    // the clip from the Intent and the rows from the stored record.
                    llAudioRecord.removeAllViews();
                    audioIds.clear();
                    // The picker returns its choice as JSON under "selectJson" rather than in the
                    // Intent. The key is removed inside the loop once a row has been built.
                    String json = SPUtils.getInstance().getString("selectJson");
                    LogUtils.d("VisitDetail" + json);
                    List<AudioItemEntity> audios = com.alibaba.fastjson.JSON.parseArray(json, AudioItemEntity.class);
                    if (audios != null && audios.size() > 0) {
                        for (int i = 0; i < audios.size(); i++) {
                            AudioItemEntity audioItemEntity = audios.get(i);
                            View llAudioRecord = getLayoutInflater().inflate(R.layout.item_visit_record, EditVisitRecord2Activity.this.llAudioRecord, false);
                            TextView totalTimeTv = llAudioRecord.findViewById(R.id.total_time_tv);
                            TextView tvName = llAudioRecord.findViewById(R.id.tv_name);
                            TextView tvDel = llAudioRecord.findViewById(R.id.tv_del);
                            TextView tvDate = llAudioRecord.findViewById(R.id.tv_date);
                            TextView tvCustomerName = llAudioRecord.findViewById(R.id.tv_customer_name);
                            ImageView ivStart = llAudioRecord.findViewById(R.id.iv_start);
                            SeekBar seekBar = llAudioRecord.findViewById(R.id.seekBar);

                            tvDate.setText(audioItemEntity.getStartTime());
                            tvName.setText(audioItemEntity.getAudioName());
                            tvCustomerName.setText(EditVisitRecord2Activity.this.tvName.getText());
                            totalTimeTv.setText(audioItemEntity.getFormatTime());
                            EditVisitRecord2Activity.this.llAudioRecord.addView(llAudioRecord);
                            audioItemEntity.getAudioUrl();
                            String itemAudioTime = audioItemEntity.getAudioTime() + "";
                            audioIds.add(audioItemEntity.getId() + "");
                            audioIdList.add(audioItemEntity.getId() + "");
                            tvDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditVisitRecord2Activity.this.llAudioRecord.removeView(llAudioRecord);
                                    // Removal matches the id string built the same way, as id +
                                    // "".
                                    audioIds.remove(audioItemEntity.getId() + "");
                                }
                            });
                            // Rows from the picker get no player binding, so their seek bars are
                            // disabled.
                            seekBar.setEnabled(false);
                            SPUtils.getInstance().remove("selectJson");
                        }
                    }
                    break;
                default:
            }
        }

    }

    /**
     * Builds and posts the visit. A comma goes only between filled slots, so slots 2 and 3 alone
     * give "b.jpg,c.jpg". Image paths are read under the keys "1" to "3", the same numbers used
     * as photoIndex.
     */
    private void submitVisitRecord() {
        String imgPath = SPUtils.getInstance().getString(1 + "");
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString(2 + ""))) {
            imgPath = StringUtils.isEmpty(imgPath) ? SPUtils.getInstance().getString(2 + "") : imgPath + "," + SPUtils.getInstance().getString(2 + "");
        }
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString(3 + ""))) {
            imgPath = StringUtils.isEmpty(imgPath) ? SPUtils.getInstance().getString(3 + "") : imgPath + "," + SPUtils.getInstance().getString(3 + "");
        }

        // Joins audio ids with a trailing comma. For example, ["7","9"] gives "7,9," and no ids
        // give an empty string.
        String a = "";
        for (int i = 0; i < audioIds.size(); i++) {
            String audioId = audioIds.get(i);
            a += audioId + ",";
        }
        //循环遍历集合
        String event = "";
        // Each value gets a leading comma, which substring(1) drops below; ids 4 and 6 give ",4,6"
        // and then "4,6". The order is HashMap order, not click order.
        for (Map.Entry<String, String> entry : selectedEventIds.entrySet()) {
            System.out.println("Key: " + entry.getKey() + " Value: "
                    + entry.getValue());
            event += "," + entry.getValue();
        }
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        // An empty id is sent with the new record.
        params.put("id", "");
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("name", tvName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("communicaTime", tvBfshijian.getText().toString());
        // The event key is left out entirely when no tag is checked.
        if (event.length() > 0)
            params.put("event", event.substring(1));
        params.put("place", tvAddress.getText().toString());
        params.put("address", etXxdz.getText().toString());
        params.put("img", imgPath);
        // The remark text goes under the key "reamrk".
        params.put("reamrk", et_bz.getText().toString());
        params.put("audioId", a);
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitRecordUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 200 counts as success here. The image slots are emptied so the
                    // next record starts clean, and the success screen receives the customer id.
                    if (object.getInt("code") == 200) {
                        SPUtils.getInstance().put("1", "");
                        SPUtils.getInstance().put("2", "");
                        SPUtils.getInstance().put("3", "");
                        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(EditVisitRecord2Activity.this, AddVisitSuccActivity.class)
                                .putExtra("cid", SPUtils.getInstance().getString("selectCustoerID")));
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);

    }

    RecyclerView eventRecyclerView;

    /**
     * Shows a bottom sheet with a three-column event grid that shares this screen's adapter and
     * eventSections. Checked flags live on the sections, so they stay across closing and reopening
     * the dialog.
     */
    private void showEventDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_visiter, null);
        eventRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        eventRecyclerView.setLayoutManager(gridLayoutManager);
        eventRecyclerView.setAdapter(adapter);
        // A child click reveals a delete icon on each custom tag except the add entry.
        // getViewByPosition returns a view only for rows that are laid out, so rows that are not
        // laid out get no icon.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < eventSections.size(); i++) {
                    if (eventSections.get(i).t.getGroupName().equals("自定义标签")) {
                        if (eventSections.get(i).t.getName().equals("+添加事件"))
                            continue;
                        ImageView iv = (ImageView) adapter.getViewByPosition(eventRecyclerView, i, R.id.iv_delete);
                        if (iv != null) {
                            iv.setVisibility(View.VISIBLE);
                            // The loop index is copied to an effectively final local so the click
                            // listener can use it.
                            int finalI = i;
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> params = new HashMap<>();
                                    // The id is looked up when the icon is clicked, so it uses
                                    // whichever section sits at that index at that moment.
                                    params.put("id", eventSections.get(finalI).t.getId() + "");
                                    PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitDeleteLabelUrl, new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            LogUtils.d(e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            LogUtils.i(response);
                                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                                            if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                                // A successful delete reloads the whole grid from
                                                // the server.
                                                loadEventList();
                                            } else if (jsonObject.getIntValue("code") == 50001) {
                                                AppCommonUtils.forceLogout("");
                                            } else if (jsonObject.getIntValue("code") == 50005) {
                                                AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                            } else {
                                                ToastUtils.showShort(jsonObject.getString("msg"));
                                            }
                                        }
                                    }, params);
                                }
                            });
                        }
                    }
                }
            }
        });
        // Plain item clicks either toggle a tag or open the add dialog, through
        // EventItemClickListener.
        adapter.setOnItemClickListener(new EventItemClickListener(EditVisitRecord2Activity.this));
        //设置style
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height, together with full width, places the sheet at the bottom
        // of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the names with a leading comma and then drops it, so [A, B] gives "A,B".
                // With nothing chosen the label keeps its earlier text, but the placeholder is
                // still hidden.
                String a = "";
                for (int i = 0; i < selectedEventNames.size(); i++) {
                    String it = selectedEventNames.get(i);
                    a += "," + it;
                }
                if (!StringUtils.isEmpty(a))
                    tvEventStr.setText(a.substring(1));
                tvBfevent.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // AudioItemPlayer is reset here, while onDestroy separately releases audioPlayer.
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
     * Request code 1 is the camera permission and 2 is storage, as asked in showDialogHead. On a
     * grant it goes straight on to the camera (result code 0) or the gallery (result code 1).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int a : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + a);
                    }
                    // photoFile is kept so the camera result in onActivityResult can read the
                    // captured file.
                    photoFile = PhotoUtils.openCamera(EditVisitRecord2Activity.this, 0);
                } else {
                    Toast.makeText(EditVisitRecord2Activity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int a : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + a);
                    }
                    PhotoUtils.openGallery(EditVisitRecord2Activity.this, 1);
                } else {
                    Toast.makeText(EditVisitRecord2Activity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.ll_customer, R.id.ll_bfsj, R.id.ll_map, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3, R.id.ll_bfevent, R.id.tv_next, R.id.tv_add_audio,
            R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_customer:
                // Request code 99 brings the chosen customer back through SPUtils in
                // onActivityResult.
                startActivityForResult(new Intent(this, RelationCustomerActivity.class).putExtra("flag", 1).putExtra("title", "客户列表"), 99);
                break;
            case R.id.ll_bfsj:
                KeyboardUtils.hideSoftInput(this);
                timePicker.show();
                break;
            case R.id.ll_map:
                com.blankj.utilcode.util.ActivityUtils.startActivity(MapMainActivity.class);
                break;
            case R.id.rl_photo1:
                // photoIndex records which slot the next camera or gallery result fills.
                photoIndex = 1;
                showDialogHead(this);
                break;
            case R.id.rl_photo2:
                photoIndex = 2;
                showDialogHead(this);
                break;
            case R.id.rl_photo3:
                photoIndex = 3;
                showDialogHead(this);
                break;
            case R.id.ll_bfevent:
                showEventDialog();
                break;
            case R.id.iv_delete1:
                // Deleting a photo shows the placeholder again, empties the slot's stored path and
                // re-enables the slot.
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
                // Checks run in order and stop at the first empty field: customer, phone, time,
                // event, then address. Photos, remark and audio are optional.
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");
                    return;
                }
                if (StringUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(tvBfshijian.getText().toString())) {
                    ToastUtils.showShort("请输入拜访时间");
                    return;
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
                // The current audio ids go to the picker as JSON under "recordAudio". Its choice
                // comes back under "selectJson" with request code 88.
                String s = com.alibaba.fastjson.JSON.toJSONString(audioIds);
                SPUtils.getInstance().put("recordAudio", s);
                startActivityForResult(new Intent(this, SelectAudioListActivity.class).putExtra("customerId", SPUtils.getInstance().getString("selectCustoerID")), 88);//录音

                break;

        }
    }

    /**
     * Bottom sheet offering gallery, camera or cancel for the slot in photoIndex. Each choice
     * checks its permission first. If the permission is missing it asks for it, and
     * onRequestPermissionsResult opens the source once it is granted. The dialog is dismissed
     * whichever button is pressed.
     */
    public void showDialogHead(Activity activity) {
        final Activity myactivity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        //设置style
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        Button btn_gallery = (Button) view.findViewById(R.id.btn_gallery);
        View btn_camera = view.findViewById(R.id.btn_camera);
        View btn_cancel = view.findViewById(R.id.btn_cancel);
        Drawable dl2 = myactivity.getResources().getDrawable(R.drawable.photo_gallery_normal);
        Drawable dl3 = myactivity.getResources().getDrawable(R.drawable.photo_gallery_pressed);

        // The gallery button gets a normal and pressed background built from two drawables.
        btn_gallery.setBackground(AppCommonUtils.createSelectorDrawable(dl2, dl3));
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断权限
                if (ContextCompat.checkSelfPermission(myactivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //未获取到权限,申请权限
                    ActivityCompat.requestPermissions(myactivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else
                    PhotoUtils.openGallery(myactivity, 1);
                dialog.dismiss();
            }
        });
        // Without the permission no camera opens here; photoFile is then set later by
        // onRequestPermissionsResult.
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断权限
                if (ContextCompat.checkSelfPermission(myactivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //未获取到权限,申请权限
                    ActivityCompat.requestPermissions(myactivity, new String[]{Manifest.permission.CAMERA}, 1);
                } else
                    photoFile = PhotoUtils.openCamera(myactivity, 0);

                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
