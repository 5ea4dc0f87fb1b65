/*
 * Draws a six-box numeric pay-password field. Input is capped at six digits, and each digit
 * entered shows as a dot in its own box; the digits themselves are never drawn.
 */
package com.norbevik.norbevik.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norbevik.norbevik.R;

/**
 * A 6-digit pay password field: six boxes, a dot in each box that holds a digit.
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.gray2));
        dotPaint.setColor(ContextCompat.getColor(context, R.color.black));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw never calls super, so neither the text nor the cursor is drawn. With a width of
        // 600, each box is 100 wide.
        float box = getWidth() / (float) LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            // Each box is inset 1px on every side so the 2px strokes of neighbouring boxes don't
            // overlap.
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, getHeight() - 1, borderPaint);
        }
        // Draws one dot per typed digit, at most six because of the length filter. Dot i sits at
        // the centre of box i with radius box/8, which is 12.5 for a box of 100.
        for (int i = 0; i < getText().length(); i++) {
            canvas.drawCircle(i * box + box / 2, getHeight() / 2f, box / 8, dotPaint);
        }
    }
}
