/*
 * Inflates the shared title layout into itself and wraps its four child views with setters, so
 * screens change the bar through this class rather than the ids. The left arrow starts with a
 * finish-the-Activity listener that setLeftOnClickListener replaces; the right-hand setters for
 * text and image also make that view visible, and one listener serves both.
 */
package com.norbevik.norbevik.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;

/**
 * The title bar: a back arrow on the left (hidden until shown; by default it finishes the
 * Activity), the title in the middle, and a text or an image on the right, both shown once set.
 */
public class CommonTitleView extends RelativeLayout {
    private ImageView ivLeft;
    private TextView tvMiddle;
    private TextView tvRight;
    private ImageView ivRight;

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views, so the lookups below find them;
        // missing ids leave these fields null.
        LayoutInflater.from(context).inflate(R.layout.layout_common_title, this);
        ivLeft = (ImageView) findViewById(R.id.iv_title_left);
        tvMiddle = (TextView) findViewById(R.id.tv_title_middle);
        tvRight = (TextView) findViewById(R.id.tv_title_right);
        ivRight = (ImageView) findViewById(R.id.iv_title_right);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the context is itself an Activity; in a wrapped context the
                // tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * Takes any visibility constant despite its name, e.g. VISIBLE shows the arrow again.
     */
    public void setLeftImageViewGone(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    /**
     * Replaces the finish listener; passing null leaves the arrow with no action.
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public void setMiddleText(String text) {
        tvMiddle.setText(text);
    }

    public void setMiddleTextColor(int color) {
        tvMiddle.setTextColor(color);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightImage1(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightImagePadding(int left, int top, int right, int bottom) {
        ivRight.setPadding(left, top, right, bottom);
    }

    /**
     * Taps on the right text and on the right image both go to the listener.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }
}
