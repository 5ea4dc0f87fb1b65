package com.norbevik.norbevik.ui.activity.find;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.FullScreenVideoView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.IOException;

/**
 * 播放视频
 */
public class PlayVideoActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    @BindView(R.id.bt_play)
    Button btPlay;
    @BindView(R.id.bt_pause)
    Button btPause;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.videoView)
    FullScreenVideoView videoView;
    private MediaPlayer mediaPlayer;
    private String videoPath;
    private boolean prepared;

    private void setVideoListeners() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Leaving the screen once playback completes.
                finish();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The hint stays visible from initView until the video is ready; the view's own
                // player is then handed on, so onPrepared starts it and the buttons drive it.
                mediaPlayer = mp;
                PlayVideoActivity.this.onPrepared(mp);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {

        videoPath = getIntent().getStringExtra("data");
        // Result code 1008 is set up front with an empty Intent, so every exit delivers it.
        setResult(1008, new Intent());
        llHint.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videoPath);
        setVideoListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // The video view may already have released its player.
            }
        }
        videoView.stopPlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // Called with the video view's player once it is prepared; prepared becomes true only
        // here, so bt_play does nothing until this has run.
        llHint.setVisibility(View.GONE);
        mp.start();
        seekBar.setMax(mediaPlayer.getDuration());
        prepared = true;
    }

    @OnClick({R.id.bt_play, R.id.bt_pause, R.id.videoView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                // Before preparation finishes, pressing play only shows a "still preparing" toast.
                if (prepared)
                    mediaPlayer.start();
                else
                    ToastUtils.show("视频正在准备中");
                break;
            case R.id.bt_pause:
                // Pause is ignored unless a player exists and is actually playing, so repeated
                // taps are harmless.
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    mediaPlayer.pause();
                break;
            case R.id.videoView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The player is reset before a new data source is set, because setDataSource is only
            // allowed in the idle state.
            mediaPlayer.reset();//重置媒体播放器
            mediaPlayer.setDataSource(videoPath);//设置播放数据源
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音乐流的类型
            mediaPlayer.setDisplay(holder);//SurfaceHolder
            // prepareAsync returns at once; playback starts in onPrepared, not here.
            mediaPlayer.prepareAsync();//准备
            mediaPlayer.setOnPreparedListener(this);//回调

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
