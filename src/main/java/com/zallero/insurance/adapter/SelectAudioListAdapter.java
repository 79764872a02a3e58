/*
 * Lists recordings with a checkbox each and keeps the checked items as a JSON array under
 * "selectJson" in SPUtils, rewriting it on every toggle. Saved ids under "recordAudio" preselect
 * matching rows the first time each row is bound. The class also holds a single MediaPlayer:
 * playAudio prepares a url, and once it is ready a Handler loop refreshes, every second, the seek
 * bar and remaining time of the row views captured by the latest convert call. deleteAudio posts
 * an id and drops a row on a 200 reply.
 */
package com.zallero.insurance.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.entity.AudioListEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAudioListAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {
    private static final int PROGRESS_INTERVAL_MS = 1000;
    /**
     * Set on every convert, so they point at the views of the most recently bound row, which is
     * where playback progress is drawn.
     */
    SeekBar seekBar;
    TextView totalTimeView;
    ImageView playButton;
    /**
     * Selected rows in the order they were checked; serialized whole to "selectJson" after each
     * change.
     */
    ArrayList<AudioListEntity.ResultBean> selectedItems = new ArrayList<>();
    Map<Integer, AudioListEntity.ResultBean> itemsById = new HashMap<>();
    /**
     * Rows already matched against the saved ids, so the restore in convert runs once per row
     * object.
     */
    private ArrayList<AudioListEntity.ResultBean> restoredItems = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean playing;
    /**
     * Each message reads the player directly, shows the remaining time and reposts itself, so once
     * started the loop runs every second. For example, a duration of 65000 ms at position 20000
     * shows "00:45". When nothing remains, the bar goes back to 0.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int currenttime = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(currenttime);
            totalTimeView.setText(formatTime(mediaPlayer.getDuration() - currenttime));
            if (mediaPlayer.getDuration() - currenttime == 0) {
                seekBar.setProgress(0);
            }
            scheduleProgressUpdate();
            return true;
        }
    });

    public SelectAudioListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Sends the id to the server; on code 200 it removes the adapter's item at getItemCount() - 1,
     * otherwise it toasts the server's msg. A reply that is not JSON is only printed.
     */
    private void deleteAudio(String id) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        api.submitBirthdayRemind(new StringCallback() {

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
                        remove(getItemCount() - 1);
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
     * One MediaPlayer is reused. reset() returns it to the idle state so setDataSource can be
     * called again after earlier playback. prepareAsync() returns at once; playback starts when the
     * source is ready.
     */
    private void playAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    playButton.setImageResource(R.mipmap.pause_icon);
                    // The bar's max is the duration in milliseconds, the same unit the handler
                    // writes as progress.
                    seekBar.setProgress(0);
                    seekBar.setMax(mediaPlayer.getDuration());
                    totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
                    scheduleProgressUpdate();
                }
            });
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registered after prepareAsync on every call; on completion only the button icon changes,
        // and the progress loop keeps posting.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playButton.setImageResource(R.mipmap.start_icon);
            }
        });
    }

    /**
     * UTC keeps the local offset out, so the millisecond count reads as a duration: 125000 gives
     * "02:05". Minutes wrap at 60, so 3725000 ms (62:05) also shows "02:05".
     */
    private String formatTime(int ms) {
        //定义最终需要的格式，这里设置成00：00
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    /**
     * Needs mediaPlayer to exist, which playAudio ensures before the first call. arg1 carries the
     * position, but the handler reads the player itself.
     */
    private void scheduleProgressUpdate() {
        Message m = Message.obtain();
        m.arg1 = mediaPlayer.getCurrentPosition();
        progressHandler.sendMessageDelayed(m, PROGRESS_INTERVAL_MS);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioListEntity.ResultBean item) {
        helper.setText(R.id.tv_audio_name, item.getAudioName());
        helper.setText(R.id.tv_date, item.getUploadTime());
        totalTimeView = helper.getView(R.id.total_time_tv);
        totalTimeView.setText(item.getFormatTime());

        seekBar = helper.getView(R.id.seekBar);
        playButton = helper.getView(R.id.iv_start);
        // Progress is display-only here; the user cannot drag it.
        seekBar.setEnabled(false);

        CheckBox iv_choose = helper.getView(R.id.iv_choose);
        // Set from the item on every bind because the checkbox may be recycled from another row.
        iv_choose.setChecked(item.isSelect());


        // "recordAudio" holds a JSON array of id strings. The first time a row whose id appears
        // is bound, it is selected and appended to selectedItems, and the list is saved again.
        String str = SPUtils.getInstance().getString("recordAudio");
        JSONArray ids = JSON.parseArray(str);
        if (ids != null && ids.size() > 0 && !restoredItems.contains(item)) {
            restoredItems.add(item);
            for (int i = 0; i < ids.size(); i++) {
                // Ids are compared as strings, so an item id of 42 matches "42".
                if (((String) ids.get(i)).equals(item.getId() + "")) {
                    item.setSelect(true);
                    iv_choose.setChecked(true);
                    // Later bindings of the same row leave its selection as the user set it.
                    selectedItems.add(item);
                }
            }
            // Rewritten after the first binding of each row, whether or not it matched.
            String selectJson = JSON.toJSONString(selectedItems);
            SPUtils.getInstance().put("selectJson", selectJson);

        }
        helper.getView(R.id.ll_con).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the box before flipping it, so the item's flag becomes the new state; an
                // unchecked box gives select true and the item is appended.
                item.setSelect(!iv_choose.isChecked());
                iv_choose.setChecked(!iv_choose.isChecked());
                if (item.isSelect()) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                String json = JSON.toJSONString(selectedItems);

                SPUtils.getInstance().put("selectJson", json);
                LogUtils.d(json);
            }
        });

    }
}
