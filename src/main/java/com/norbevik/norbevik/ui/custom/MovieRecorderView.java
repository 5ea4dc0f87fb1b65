/*
 * Holds a full-size SurfaceView whose callbacks open the camera with preview when the surface
 * appears and free everything when it goes. startRecord reuses that camera, hands it to a
 * MediaRecorder writing an MP4 into a new temp file, and starts a once-a-second counter; stop is
 * the single cleanup path for the counter, errors, reset and surface loss.
 */
package com.norbevik.norbevik.ui.custom;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.norbevik.norbevik.utlis.DebugLog;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview that records a video into a file; counts whole seconds and reports the end of
 * the longest recording (RECORD_MAX_TIME seconds) to its listener.
 */
public class MovieRecorderView extends LinearLayout implements SurfaceHolder.Callback {
    private static final int RECORD_MAX_TIME = 15;
    private final SurfaceHolder surfaceHolder;
    /**
     * Bound to the Looper of the thread that builds the view, so the counter runs there.
     */
    private final Handler handler = new Handler();
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File mVecordFile;
    private int timeCount;
    private OnRecordTimeListener listener;

    private final Runnable counter = new Runnable() {
        @Override
        public void run() {
            // One tick per second; e.g. the 15th tick, about 15 s after startRecord, stops and
            // notifies, and no 16th tick is posted.
            timeCount++;
            if (timeCount == RECORD_MAX_TIME) {
                stop();
                if (listener != null) {
                    listener.onRecordFinish();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    public void startRecord(OnRecordTimeListener listener) {
        this.listener = listener;
        try {
            File dir = new File(getContext().getExternalFilesDir(null), "video");
            dir.mkdirs();
            mVecordFile = File.createTempFile("recording", ".mp4", dir);
            // Uses the camera opened in surfaceCreated if present, otherwise opens the default
            // one.
            if (camera == null) {
                camera = Camera.open();
            }
            // Unlocking before setCamera lets the MediaRecorder use the camera.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // Sources, then output format, then encoders: MediaRecorder rejects these setters in
            // any other order.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            timeCount = 0;
            handler.postDelayed(counter, 1000);
        } catch (IOException | RuntimeException e) {
            DebugLog.logMessage(e.getMessage());
            // Any failure frees recorder and camera, so a later call opens a fresh camera.
            stop();
        }
    }

    /** Ends the recording and frees the camera; the file stays. */
    public void stop() {
        // Removing the counter first keeps a pending tick from calling stop again or notifying
        // after a manual stop.
        handler.removeCallbacks(counter);
        if (mediaRecorder != null) {
            try {
                // stop throws when no valid data was recorded, e.g. stopped right after start;
                // release still runs.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                DebugLog.logMessage(e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Stops and starts the count again from zero. */
    public void reset() {
        stop();
        timeCount = 0;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public File getmVecordFile() {
        return mVecordFile;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A failure here is only logged and camera stays null, so startRecord opens one
            // itself.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            DebugLog.logMessage(e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees recorder and camera before the surface they draw to goes away.
        stop();
    }

    public interface OnRecordTimeListener {
        void onRecordFinish();
    }
}
