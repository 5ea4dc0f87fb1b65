/*
 * Draws a vertically scrolling text wheel. The selected string sits at the center, with every
 * other item above or below it, and each item shrinks and fades with distance by a parabolic
 * scale. Touch moves add up in offset. Once offset passes half a row, the selection steps by one
 * and offset is pulled back by a full row. On release, a Timer task ticks every 10 ms, and the
 * handler eases offset to zero on the view's thread before reporting the centered string. In loop
 * mode the list itself is rotated, so the selected index stays fixed.
 */
package com.norbevik.norbevik.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norbevik.norbevik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {

    private List<String> items;//数据源
    private OnSelectListener listener;//选中的监听器
    private Paint centerPaint;//中央的paint
    private Paint sidePaint;//两侧的paint
    private int viewHeight;
    private int viewWidth;
    private Context context;
    /**
     * In loop mode this stays put while the list rotates; otherwise it moves with each step.
     */
    private int selectedIndex;//选中item
    private boolean loop = true;//是否循环滚动
    //字体最大和最小大小
    private float maxTextSize = 80;
    private float minTextSize = 40;
    //最大和最小的透明度
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private float lastTouchY;
    /**
     * Vertical shift in pixels from rest, positive when dragged down; during a drag it is kept
     * near half a row or less.
     */
    private float offset = 0;//滚动的偏移量
    /**
     * Drawing is skipped until onMeasure has set the sizes.
     */
    private boolean measured = false;
    private Timer timer;
    private boolean canScroll = true;
    private ScrollTask scrollTask;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<>();

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.gray2));

        sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setStyle(Paint.Style.FILL);
        sidePaint.setTextAlign(Paint.Align.CENTER);
        sidePaint.setColor(ContextCompat.getColor(context, R.color.orange3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //控件可见高度
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        //根据可见的高度计算字体最大和最小大小
        maxTextSize = viewHeight / 7.0f;
        // Example: a 700 px tall view gives max 100 and min about 45.5, so the row pitch used
        // everywhere, minTextSize * 2.8, is about 127.
        minTextSize = maxTextSize / 2.2f;

        measured = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawCenterText(canvas);
        }
    }

    /**
     * 计算scale
     */
    private float calculateScale(float half, float x) {
        // Falls from 1 at the center to 0 at a quarter of the view height and is clamped there;
        // with half 175, x 87.5 gives 0.75.
        float val = (float) (1 - Math.pow(x / half, 2));
        val = val < 0 ? 0 : val;
        return val;
    }

    /**
     * 通知选中
     */
    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    /**
     * 绘制中心的文字
     */
    private void drawCenterText(Canvas canvas) {
        float scale = calculateScale(viewHeight / 4.0f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        centerPaint.setTextSize(size);
        centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fontMetricsInt = centerPaint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom puts the text's vertical middle on y,
        // rather than its baseline.
        float baseLine = (float) (y - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseLine, centerPaint);
        //绘制选中的上面文字
        int index = 1;
        // Every item is drawn, not only the visible ones; those past a quarter height get the
        // minimum size and alpha.
        while (selectedIndex - index >= 0) {
            drawItem(canvas, index, -1);
            index++;
        }
        //绘制选中的下面文字
        index = 1;
        while (selectedIndex + index < items.size()) {
            drawItem(canvas, index, 1);
            index++;
        }
    }

    /**
     * type = 1 or -1
     */
    private void drawItem(Canvas canvas, int rawIndex, int type) {
        // type is -1 above and 1 below; adding type * offset moves every row with the drag, e.g.
        // offset 30 brings the row above from 127 to 97 px away.
        float d = minTextSize * 2.8f * rawIndex + type * offset;
        float scale = calculateScale(viewHeight / 4.0f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        sidePaint.setTextSize(size);
        sidePaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = sidePaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * rawIndex), (float) (viewWidth / 2.0), baseline, sidePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                eventY = event.getY();
                offset += (eventY - lastTouchY);
                // Past half a row the neighbour is nearer the center than the current item, so the
                // selection steps; e.g. pitch 127 and offset 70 exceeds 63.6, and one step leaves
                // offset at -57.
                if (offset > minTextSize * 2.8f / 2) {
                    //向下滚动
                    if (!loop && selectedIndex == 0) {
                        //不循环滚动
                        lastTouchY = eventY;
                        // Non-loop at the first item: offset still follows the finger but the
                        // selection does not change.
                        invalidate();
                        break;
                    }
                    // Without looping the index moves; with looping, rotateBackward brings the
                    // previous item onto the same index instead.
                    if (!loop) {
                        selectedIndex--;
                    }
                    rotateBackward();
                    // Taking off a full row keeps the text under the finger after the index
                    // change.
                    offset -= minTextSize * 2.8f;
                } else if (offset < -minTextSize * 2.8f / 2) {
                    //向上滚动
                    if (selectedIndex == items.size() - 1) {
                        //已到最后一项
                        lastTouchY = eventY;
                        invalidate();
                        break;
                    }
                    if (!loop) {
                        selectedIndex++;
                    }
                    rotateForward();
                    offset += minTextSize * 2.8f;
                }
                // Tracking the last y makes each move add only its own delta.
                lastTouchY = eventY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Release starts the snap of offset back to zero.
                smoothScroll();
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With scrolling disabled every touch is refused, so the wheel ignores gestures.
        if (canScroll) return super.dispatchTouchEvent(event);
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private void startDrag(MotionEvent event) {
        // Cancelling a running snap lets the new drag own offset without the timer also changing
        // it.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * 向上滚动
     */
    private void rotateForward() {
        if (loop) {
            // Moving the first item to the end shifts every item down one index, so the next item
            // lands on selectedIndex.
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * 向下滚动
     */
    private void rotateBackward() {
        if (loop) {
            // Mirror of rotateForward: the previous item lands on selectedIndex.
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    /**
     * Built on the thread that constructs the view, so timer ticks change offset and redraw there.
     * Each tick moves offset 10 px toward zero; e.g. 35, 25, 15, 5, then 0 with the listener told.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < 10) {
                offset = 0;
                // The task is cleared here, so the listener fires once per snap.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                offset -= offset / Math.abs(offset) * 10;
            }
            invalidate();
        }
    };

    /**
     * 平滑滚动的实现
     */
    private void smoothScroll() {
        // A release already at rest schedules no task, so no selection is reported.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // No initial delay, then one tick every 10 ms.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    class ScrollTask extends TimerTask {

        Handler handler = null;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public void setData(List<String> items) {
        // The list is kept, not copied, so loop rotations reorder the caller's list; the default
        // selection is a quarter down, e.g. index 3 of 12.
        this.items = items;
        //设置初始默认选中
        this.selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        // Call setIsLoop before this, since the loop flag decides whether the list is rotated.
        if (loop) {
            // In loop mode the list is rotated until the chosen item sits at size / 2, giving
            // equal rows above and below; e.g. 12 items, select 9: distance -3, three forward
            // rotations, index 6.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateForward();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void setSelected(String mSelectItem) {
        // Selects the first equal string; no match leaves the selection as it was.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }
    /**
     * Receives the centered string after a drag snaps to rest.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }
}
