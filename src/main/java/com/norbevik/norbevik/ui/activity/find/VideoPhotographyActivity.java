/*
 * Records a short video while the shoot button is held and returns the file path and time count to
 * the caller. Pressing the button checks the audio, storage and camera permissions in turn.
 * Recording starts on a move event more than 500 ms into the press. Releasing the button either
 * finishes the recording or deletes it as too short. Finishing goes through a Handler message, and
 * isFinishing plus canSaveResult decide whether the queued message still saves.
 * onSaveInstanceState stops the recorder and blocks saving, and onResume discards any earlier file
 * so each visit starts with an empty recorder.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.MovieRecorderView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ToastUtils;

public class VideoPhotographyActivity extends BaseActivity {
    @BindView(R.id.movieRecorderView)
    MovieRecorderView mRecorderView;

    @BindView(R.id.bt_shoot)
    Button btShoot;
    /**
     * Wall-clock time of the latest ACTION_DOWN, used to measure how long the press has lasted.
     */
    private long pressStartTime;
    /**
     * Set false once a recording starts so repeated move events during one press don't start it
     * again; a refused (too short) recording sets it back to true.
     */
    private boolean canStartRecording = true;
    /**
     * True from the moment a finish is queued until saveAndFinish runs; it stops the release and
     * the recorder callback from both queuing a save.
     */
    private boolean isFinishing = false;
    /**
     * Time count taken from the recorder when a finish is queued; it goes into the result under
     * the "time" extra.
     */
    private int recordedSeconds;
    /**
     * Cleared in onSaveInstanceState and set again in onResume, so a save message handled while
     * the activity is in the background does nothing.
     */
    private boolean canSaveResult=true;

    @Override
    public int getLayout() {
        return R.layout.activity_video_photography;
    }


    @Override
    public void initView() {

        btShoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press down only changes the button look and starts the permission chain;
                // recording itself waits for a later move event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btShoot.setBackgroundResource(R.drawable.photography_button_backgrpund_select_shape);
                    pressStartTime = System.currentTimeMillis();
                    checkAudioPermission();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Example: a move event 600 ms after the press starts recording, but one at
                    // 300 ms does not; holding perfectly still sends no move events, so nothing
                    // starts.
                    if ((System.currentTimeMillis() - pressStartTime) > 500 && canStartRecording) {
                        canStartRecording = false;
                        mRecorderView.startRecord(new RecordTimeListener());
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btShoot.setBackgroundResource(R.drawable.photography_button_backgrpund_default_shape);
                    // The recording counts only when the time count is above 1; for example, 2
                    // finishes the recording, while 0 or 1 drops it.
                    if (mRecorderView.getTimeCount() > 1) {
                        // Skipped when the 15-limit callback has already queued the finish for
                        // this recording.
                        if (!isFinishing) {
                            isFinishing = true;
                            recordedSeconds = mRecorderView.getTimeCount();
                            handler.sendEmptyMessage(1);
                        }

                    } else {
                        // A recording that is too short is deleted and the recorder is reset, and
                        // canStartRecording is set back so the next press can record again.
                        isFinishing = false;
                        if (mRecorderView.getmVecordFile() != null) {
                            mRecorderView.getmVecordFile().delete();
                        }
                        mRecorderView.reset();
                        canStartRecording = true;
                        ToastUtils.show("视频录制时间太短");
                    }
                }

                // Returning true consumes every touch, so the button's normal click handling never
                // runs.
                return true;
            }
        });
    }

    private void saveAndFinish() {
        DebugLog.logMessage("11111111111");
        // When saving is blocked, nothing is stopped or returned, and isFinishing is still cleared
        // below.
        if(canSaveResult) {
            DebugLog.logMessage("2222222222");
            mRecorderView.stop();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The file path goes into the extras bundle under "data", and the time goes in as a
            // separate int extra; the caller reads both when the result code is 1009.
            bundle.putString("data", mRecorderView.getmVecordFile().toString());
            intent.putExtras(bundle);
            intent.putExtra("time", recordedSeconds);
            setResult(1009, intent);
            finish();
        }
        isFinishing = false;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Because the message is handled later, a pause that clears isFinishing in the
            // meantime cancels the queued save.
            if (isFinishing) {
                saveAndFinish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The caller gets result code 0, which means no video.
        setResult(0);
    }

    public void checkAudioPermission() {
        // Below Android M the chain does nothing, because permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // Each request code names one step: 100 audio, 101 storage, 102 camera;
                // onRequestPermissionsResult uses the code to go on to the next step.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO},
                        100);
            } else {
                checkStoragePermission();
            }
        }
    }

    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        } else {
            checkCameraPermission();
        }
    }

    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    102);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.

        if (requestCode == 102) {
            // A granted camera permission ends the chain, so this branch has nothing to do.
            if ((permissions.length != 0 && grantResults.length != 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA))) {

            }
        }
        // When storage is granted, the chain moves on to the camera check; when it is denied, the
        // chain stops there.
        if (requestCode == 101) {
            if ((permissions.length != 0 && grantResults.length != 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                checkCameraPermission();
            }
        }
        // When audio is granted, the storage check follows; when it is denied, the storage and
        // camera checks are not requested on this press.
        if (requestCode == 100) {
            if ((permissions.length != 0 && grantResults.length != 0)
                    && permissions[0].equals(android.Manifest.permission.RECORD_AUDIO)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission();
            }
        }

    }

    /**
     * Callback from the recorder that finishes the recording through the same Handler path as
     * releasing the button.
     */
    class RecordTimeListener implements MovieRecorderView.OnRecordTimeListener {
        @Override
        public void onRecordFinish() {
            if (!isFinishing) {
                // Only counts below 15 queue a finish here; when the count is 15 or more, this
                // callback does nothing and the button release decides.
                if(mRecorderView.getTimeCount()<15) {
                    isFinishing = true;
                    recordedSeconds = mRecorderView.getTimeCount();
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are reset on each return to the screen, which undoes the blocking done in
        // onSaveInstanceState.
        canSaveResult=true;
        canStartRecording = true;
        // Any file left from an earlier recording is deleted and the recorder is reset, so a
        // result never reports a stale file.
        if (mRecorderView != null && mRecorderView.getmVecordFile() != null) {
            mRecorderView.getmVecordFile().delete();//删除已录制的视频
            mRecorderView.reset();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Blocks saving and clears isFinishing so a queued save message does nothing while the
        // state is being saved; the recorder is then stopped.
        canSaveResult=false;
        isFinishing=false;
        if(mRecorderView!=null){
            mRecorderView.stop();
        }
    }
}
