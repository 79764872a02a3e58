/*
 * Binds a list of audio recordings. Each row shows name, upload date, formatted duration and an
 * optional linked customer, along with a seek bar and play, delete and unlink controls. Playback
 * goes through the static AudioItemPlayer, whose playState field holds the item in play. Each item
 * carries an int state, which the code treats as 1 playing, 2 paused and 0 idle, plus a saved
 * progress and a progress listener. The three server calls share one pattern: send a map holding
 * the id, parse the reply as JSON, act on code 200 and otherwise toast its msg field; network
 * errors are only logged.
 */
package com.zallero.insurance.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.dialog.DeleteDialog2;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociationAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {
    private MediaPlayer mediaPlayer;
    private int playingPosition = -1;
    private static final int REQUEST_CODE = 1000;

    public AssociationAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Linear search comparing ids as strings, since getId() is joined with an empty string;
     * returns the first match or -1. Example: rows with ids 7, 9 and 12 searched for "9" give 1.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < getData().size(); i++) {
            if (id.equals(getData().get(i).getId() + "")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * postion is the row index taken when the dialog button was tapped. The row is looked up again
     * by id and removed once the server answers with code 200.
     */
    private void deleteAudio(String id, int postion) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        api.updateBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // getInt throws JSONException when code is missing or not numeric, and the
                    // catch only prints it, so the list stays unchanged.
                    if (jsonObject.getInt("code") == 200) {
                        // The index is taken now, not from the tap, because rows can shift while
                        // the request is pending. Example: row 2 was tapped but row 0 was removed
                        // meanwhile, so the item now sits at 1 and indexOfId returns 1.
                        int index = indexOfId(id);
                        if (index >= 0) {
                            remove(index);
                        }
                        // The shared player is reset after every successful delete, whichever item
                        // it was playing.
                        AudioItemPlayer.reset();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    /**
     * Sends the id and new name; on code 200 the list is only redrawn from its current data, as
     * nothing here writes audioName into an item.
     */
    private void renameAudio(String id, String audioName) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        map.put("audioName", audioName);
        api.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    private void unlinkCustomer(String id, int postion) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        // This call uses a lowercase "id" key, while the delete and rename calls use "Id".
        map.put("id", id);
        api.setRelieve(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // On success the row is removed by id, the list redrawn, the shared player
                    // reset, and a notification named "a" posted with no payload.
                    if (jsonObject.getInt("code") == 200) {
                        int index = indexOfId(id);
                        if (index >= 0) {
                            remove(index);
                        }
                        notifyDataSetChanged();
                        AudioItemPlayer.reset();
                        NotificationCenter.getInstance().postNotification("a", null);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioListEntity.ResultBean item) {
        holder.setText(R.id.tv_audio_name, item.getAudioName());
        holder.setText(R.id.tv_date, item.getUploadTime());
        // The tv_add_cus tap here and the tv_edit tap below are not handled in this class; they
        // reach whatever child-click listener is registered on the adapter.
        holder.addOnClickListener(R.id.tv_add_cus);
        TextView jcgl = holder.getView(R.id.tv_jcgl);
        TextView total_time_tv = (TextView) holder.getView(R.id.total_time_tv);
        SeekBar seekBar = (SeekBar) holder.getView(R.id.seekBar);
        ImageView playView = (ImageView) holder.getView(R.id.iv_start);
        total_time_tv.setText(item.getFormatTime());

        // A non-empty customer name switches the row to linked mode: the customer label and unlink
        // button show and the add-customer button hides. An empty name does the reverse.
        if (!StringUtils.isEmpty(item.getCustomerName())) {
            holder.getView(R.id.tv_add_cus2).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_add_cus).setVisibility(View.GONE);
            holder.setText(R.id.tv_add_cus2, new SpanUtils().append("客户：").append(item.getCustomerName())
                    .setForegroundColor(mContext.getResources().getColor(R.color.BlueNew)).create());

            jcgl.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.white),
                    mContext.getResources().getColor(R.color.splitLine), 50));
            holder.getView(R.id.tv_jcgl).setVisibility(View.VISIBLE);
            // The unlink listener is attached only in linked mode; in unlinked mode the button is
            // GONE, so it can't be tapped.
            holder.getView(R.id.tv_jcgl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unlinkCustomer(item.getId() + "", holder.getAdapterPosition());
                }
            });
        } else {
            holder.getView(R.id.tv_add_cus2).setVisibility(View.GONE);
            holder.getView(R.id.tv_add_cus).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_jcgl).setVisibility(View.GONE);
        }
        Log.e("tag", "" + holder.getAdapterPosition());
        String audioSource;

        // The remote URL is used unless StringUtils.isEmpty holds for it, in which case the local file path is
        // used.
        if (!StringUtils.isEmpty(item.getAudioUrl())) {
            audioSource = item.getAudioUrl();
        } else {
            audioSource = item.getLocalPath();
        }
        // The icon shows start for states 0 and 2 and pause for any other value.
        if (item.isPlaying() == 2 || item.isPlaying() == 0) {
            playView.setImageResource(R.mipmap.start_icon);
        } else {
            playView.setImageResource(R.mipmap.pause_icon);
        }
        // Stores the bind position on the item so the listener below can tell whether this holder
        // still shows it. Example: bound at position 4, progress reaches this bar only while
        // holder.getAdapterPosition() is still 4.
        item.setIteamId(holder.getAdapterPosition());
        //当item放入播放器中执行

        AudioItemPlayer.ProgressListener listener;
        // Each bind replaces the item's listener, so only the most recently bound holder receives
        // progress. In state 1 the bar follows the player; in state 2 it does too and the icon
        // goes back to start; any other case, including a position mismatch, zeroes the bar.
        item.setOnPlayingListener(listener = new AudioItemPlayer.ProgressListener() {
            @Override
            public void onProgress(int progress, int total) {
                if (item.isPlaying() == 1 && item.getIteamId() == holder.getAdapterPosition()) {
                    Log.e("total=" + total, "progress=" + progress);
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                } else if (item.isPlaying() == 2 && item.getIteamId() == holder.getAdapterPosition()) {
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                    playView.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
        holder.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A different item in state 1 is stopped before playState is pointed at this one,
                // so stop acts on the old item. Tapping the item already in playState skips the
                // stop and goes straight to play.
                playingPosition = holder.getAdapterPosition();
                //当前在播放
                if (AudioItemPlayer.playState != null && AudioItemPlayer.playState.isPlaying() == 1 && AudioItemPlayer.playState != item) {
                    //停止之前的播放
                    AudioItemPlayer.stop();
                }
                //记录当前的item
                AudioItemPlayer.playState = item;
                // play receives this row's seek bar, duration text and icon, so the player updates
                // these views directly.
                AudioItemPlayer.play(mContext, seekBar, audioSource, total_time_tv, playView);

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动结束时当前是播放状态跳至响应位置播放，否则记录位置
                if (item.isPlaying() == 1) {
                    AudioItemPlayer.seekTo(seekBar.getProgress());
                } else {
                    item.setProgress(seekBar.getProgress());//不是播放状态时记录当前进度，重新播放此item时应该从上一次的进度开始
                }
            }
        });
        //设置item进度
        if (item.isPlaying() == 1) {
            //正在播放
            seekBar.setProgress(item.getProgress());
        } else if (item.isPlaying() == 2) {
            //暂停
            seekBar.setProgress(item.getProgress());
            seekBar.setMax(seekBar.getMax());//暂停时再次设置最大值
        } else {
            // Any state other than 1 or 2 shows an empty bar regardless of saved progress.
            seekBar.setProgress(0);
        }
        holder.addOnClickListener(R.id.tv_edit);
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message lists start time, length, file size and linked customer, flattened
                // to plain text by toString. Deletion is wired to the dialog's no-callback, while
                // the yes-callback only dismisses and toasts 保存.
                DeleteDialog2 deleteDialog2 = new DeleteDialog2(mContext);
                deleteDialog2.setMessage(new SpanUtils().appendLine("录音开始时间：" + item.getStartTime()).
                        appendLine("录音时长：" + item.getAudioTime()).
                        appendLine("录音文件大小：" + item.getFileSize()).append("关联客户：" + item.getCustomerName()).create().toString()
                );
                deleteDialog2.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        deleteDialog2.dismiss();
                        // The toast appears at once, before the server answers, so it does not
                        // confirm that deletion succeeded.
                        deleteAudio(item.getId() + "", holder.getAdapterPosition());
                        ToastUtils.showShort("删除录音");
                    }
                });
                deleteDialog2.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        deleteDialog2.dismiss();
                        ToastUtils.showShort("保存");
                    }
                });
                deleteDialog2.show();

            }
        });
    }

}
