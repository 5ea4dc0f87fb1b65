/*
 * A GridView that reports a height tall enough for all its rows instead of limiting itself to the
 * space offered.
 */
package com.norbevik.norbevik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //高度不受限，显示全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting MAX_VALUE right by two keeps the size within the bits a MeasureSpec leaves
        // beside its mode; AT_MOST lets every row be measured up to that bound.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
