/*
 * Lists recorded interview audio and drives playback through the static AudioItemPlayer, whose
 * playState field holds the bean currently in control. Each bind registers three things: a
 * progress listener on the bean that moves this row's seek bar, a play button that pauses another
 * playing bean before handing control to this one, and a seek bar that either seeks the player or
 * stores the position in the bean. The delete button posts the audio id. On a reply code of 200 it
 * removes the matching row and resets the shared player. The bean's state values 0, 1 and 2 decide
 * which icon and progress each row shows.
 */
package com.zallero.insurance.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.entity.team.InterviewAudioEntity;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewRecordingAdapter extends BaseQuickAdapter<InterviewAudioEntity.ResultBean.AudioListBean, BaseViewHolder> {
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose play button was tapped last; it stays -1 until the first
     * tap.
     */
    private int playingPosition = -1;
    private static final int UPDATE_INTERVAL_MS = 1000;

    public InterviewRecordingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, InterviewAudioEntity.ResultBean.AudioListBean bean) {
        holder.setText(R.id.tv_audio_name, bean.getAudioName());
        holder.setText(R.id.tv_date, bean.getStartTime());
        TextView total_time_tv = holder.getView(R.id.total_time_tv);
        ImageView iv_start = holder.getView(R.id.iv_start);
        SeekBar seekBar = holder.getView(R.id.seekBar);
        total_time_tv.setText(bean.getTime());
        String audioUrl = bean.getAudioUrl();
        // States 0 and 2 show the start icon, and state 1 or any other value shows the pause icon.
        if (bean.isPlaying()==2 || bean.isPlaying()==0) {
            iv_start.setImageResource(R.mipmap.start_icon);
        } else {
            iv_start.setImageResource(R.mipmap.pause_icon);
        }
        // Stamps the bean with this holder's current position. The progress listener compares this
        // stamp with the holder's position at callback time, so a holder rebound to another row
        // stops following this bean.
        bean.setIteamId(holder.getAdapterPosition());
        bean.setOnPlayingListener(new AudioItemPlayer.ProgressListener() {
            @Override
            public void onProgress(int prgress, int max) {
              // State 1 with a matching position moves the bar. State 2 also moves it and switches
              // the icon back to start. Any other case, including a position mismatch, sets the
              // bar to 0.
              if (bean.isPlaying()==1&&bean.getIteamId()==holder.getAdapterPosition()) {
                    Log.e("total=" + max, "progress=" + prgress);
                    seekBar.setMax(max);
                    seekBar.setProgress(prgress);

                } else if (bean.isPlaying()==2&&bean.getIteamId()==holder.getAdapterPosition()){
                    seekBar.setMax(max);
                    seekBar.setProgress(prgress);
                    iv_start.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });


        holder.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows without an audio URL ignore taps.
                if (audioUrl != null) {
                    playingPosition = holder.getAdapterPosition();
                    if (AudioItemPlayer.playState!=null) {
                        int isPlaying = AudioItemPlayer.playState.isPlaying();
                        // The pause runs before playState is reassigned below, so at this point
                        // playState still refers to the other bean.
                        if (isPlaying == 1 && AudioItemPlayer.playState != bean) {
                            //如果正在播放，首先停止上一个正在播放的播放器，然后更新它的状态。
                            AudioItemPlayer.pause();
                        }
                    }
                    //当前播放列表
                    AudioItemPlayer.playState = bean;
                    AudioItemPlayer.togglePlay(mContext, seekBar, audioUrl, total_time_tv,iv_start);
                }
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
                // In state 1, releasing the thumb seeks the player directly. In any other state,
                // the position is kept in the bean and reapplied by the restore step at the end of
                // convert.
                if (bean.isPlaying()==1){
                    AudioItemPlayer.seekTo(seekBar.getProgress());
                }else {
                    bean.setProgress(seekBar.getProgress());
                }
            }

        });
        // Restores the bar for a recycled view: states 1 and 2 take the progress saved in the
        // bean, and every other state starts at 0.
        if (bean.isPlaying()==1){
            seekBar.setProgress(bean.getProgress());
        }else if (bean.isPlaying()==2){
            seekBar.setProgress(bean.getProgress());
            seekBar.setMax(seekBar.getMax());
        }else {
            seekBar.setProgress(0);
        }

        // Re-enabled on every bind, because a recycled view may still be disabled from a delete
        // started for another item.
        holder.getView(R.id.tv_del).setEnabled(true);
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv_del = holder.getView(R.id.tv_del);
                // Disabled on tap so a second delete request is not sent while the first is
                // pending; enabled again once it is answered or fails.
                tv_del.setEnabled(false);
                deleteAudio(bean.getAudioId()+"",holder.getAdapterPosition(),tv_del);

            }
        });
        // Clicks on tv_edit go to the adapter's item-child click listener rather than being
        // handled here.
        holder.addOnClickListener(R.id.tv_edit);//设置子控件的点击监听



    }

    /**
     * 删除录音
     */
    private void deleteAudio(String id, final int position, final TextView tv_del) {
        // Sends the id under the key Id through BirthdayRemindApi.updateBirthdayRemind. Both
        // callbacks re-enable the button first, so a failed request or an unreadable reply still
        // leaves it usable.
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        api.updateBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                tv_del.setEnabled(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                tv_del.setEnabled(true);
                JSONObject o = null;
                try {
                    o = new JSONObject(response);
                    if (o.getInt("code") == 200) {
                        // Finds the row by audio id rather than by position, because rows can
                        // shift while the request is pending. Only the first match is removed: for
                        // id 12, that is the first row whose getAudioId()+"" equals 12.
                        for (int i = 0; i < getData().size(); i++) {
                            if ((getData().get(i).getAudioId() + "").equals(id)) {
                                remove(i);
                                break;
                            }
                        }
                        // position is only logged; the removal above does not use it.
                        LogUtils.d("索引", position);
                        // The shared player is reset after every successful delete, whether or not
                        // the removed row was the one playing.
                        AudioItemPlayer.reset();

                    } else {
                        // Any other code shows the reply's msg text as a toast and keeps the row.
                        ToastUtils.showShort(o.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks code or msg, is only printed, and
                    // nothing is removed.
                    e.printStackTrace();
                }


            }
        }, map);
    }



}
