/*
 * A VideoView that ignores its layout's size limits and always measures itself to the full width
 * and height of the default display.
 */
package com.norbevik.norbevik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * 始终按屏幕尺寸测量的VideoView。
 */
public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are unused and super.onMeasure is not called, so neither layout
        // params nor video aspect affect the size.
        WindowManager windowManager= (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        setMeasuredDimension(windowManager.getDefaultDisplay().getWidth(),windowManager.getDefaultDisplay().getHeight());
    }
}
