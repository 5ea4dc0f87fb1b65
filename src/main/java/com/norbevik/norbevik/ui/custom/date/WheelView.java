/*
 * Draws adapter items as a column five rows tall, with the current item centred. On each draw,
 * buildItems keeps seven rows in an off-screen LinearLayout, reusing views through WheelRecycler
 * and filling positions outside the adapter with blank views. The layout is then shifted to centre
 * the current row, plus scrollingOffset. WheelScroller turns touches into onScroll2 and onJustify
 * calls. setCurrentItem reads the item count, so an adapter must be set first.
 */
package com.norbevik.norbevik.ui.custom.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbevik.norbevik.R;

/**
 * A vertical wheel of items from a WheelAdapter, the current item in the middle between two
 * lines. Dragging and flinging go through WheelScroller; off-screen item views go back to
 * WheelRecycler for reuse.
 */
public class WheelView extends View implements WheelScroller.ScrollingListener {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter viewAdapter;
    private OnWheelChangedListener changedListener;
    private WheelScroller scroller;
    private WheelRecycler recycler = new WheelRecycler(this);
    private LinearLayout itemsLayout;
    private Paint linePaint;
    /**
     * Row height in pixels for 40dp: 40 at density 1, 80 at density 2.
     */
    private int itemHeight;
    private int currentItem;
    /**
     * Adapter index of itemsLayout's first child.
     */
    private int firstItem;
    /** Pixels the items are drawn below their resting place while scrolling. */
    private int scrollingOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        scroller = new WheelScroller(context, this);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray2));
        linePaint.setStrokeWidth(2);
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * A new adapter drops every item view built from the old one.
     */
    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        // The current item is kept, not reset; DatePickerPopup clamps it with setCurrentItem
        // afterwards.
        recycler.clearRecycled();
        itemsLayout.removeAllViews();
        invalidate();
    }

    public boolean isCyclic() {
        return false;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Clamps to the adapter's range, so -3 becomes 0. When the clamped index equals the
        // current one, nothing happens, not even a listener call.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            if (changedListener != null) {
                changedListener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always five rows (200px at density 1), whatever the parent allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        buildItems();
        // itemsLayout is never added to a parent, so it is measured with unspecified height and
        // laid out here. This gives every row its full itemHeight.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        int center = getHeight() / 2;
        canvas.save();
        // Example with 40px rows: height is 200 and the centre is 100. The current item is three
        // rows below firstItem, so the shift is 100 - 20 - 120 = -40. The current row's top lands
        // at 80, between the lines at 80 and 120.
        canvas.translate(0, center - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    /**
     * Keeps the views of the items around the current one in itemsLayout, adding those missing.
     */
    private void buildItems() {
        // Seven rows, the current item ± 3: one more than the two visible on either side, so a row
        // is ready to slide in while scrolling.
        final int first = currentItem - VISIBLE_ITEMS / 2 - 1;
        final int last = currentItem + VISIBLE_ITEMS / 2 + 1;
        // Views of items outside first..last go back to the recycler. The returned value becomes
        // the index of the first remaining child.
        firstItem = recycler.recycleInvisibleViews(itemsLayout, firstItem, new RecycleCondition() {
            @Override
            public boolean isInVisibleRange(int itemIndex) {
                return itemIndex >= first && itemIndex <= last;
            }
        });
        if (itemsLayout.getChildCount() == 0) {
            firstItem = first;
        }
        // Prepends the missing rows above the kept ones, nearest first. The loop below then
        // appends rows after the last kept one, up to last.
        for (int i = firstItem - 1; i >= first; i--) {
            addItem(i, 0);
        }
        firstItem = first;
        for (int i = first + itemsLayout.getChildCount(); i <= last; i++) {
            addItem(i, -1);
        }
    }

    private void addItem(int index, int position) {
        View view;
        // Indexes outside the adapter, such as -2 when the current item is 0, get an empty view so
        // the current item stays in the fourth row.
        if (index >= 0 && index < viewAdapter.getItemsCount()) {
            view = viewAdapter.getItem(index, recycler.getRecycledView(), itemsLayout);
        } else {
            view = recycler.getOverflowView();
            if (view == null) {
                view = new View(getContext());
            }
        }
        itemsLayout.addView(view, position, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from taking over the drag once the finger moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.handleTouch(event);
    }

    @Override
    public void onScrollStarted() {
    }

    /**
     * Whole items scrolled past move the current item; what is left stays as the offset, at most
     * one item beyond either end.
     */
    @Override
    public void onScroll2(int distance) {
        scrollingOffset += distance;
        // Example with 40px rows and current item 5: a distance of +50 gives pos 5 - round(1.25) =
        // 4, leaving 50 - 40 = 10. The leftover is computed before setCurrentItem because that
        // call zeroes scrollingOffset, and it is restored afterwards. At item 0, the same +50
        // clamps pos to 0 and the leftover from 50 to 40.
        int pos = currentItem - Math.round((float) scrollingOffset / itemHeight);
        pos = Math.max(0, Math.min(pos, viewAdapter.getItemsCount() - 1));
        int offset = scrollingOffset - (currentItem - pos) * itemHeight;
        setCurrentItem(pos);
        scrollingOffset = Math.max(-itemHeight, Math.min(offset, itemHeight));
        invalidate();
    }

    @Override
    public void onScrollFinished() {
        invalidate();
    }

    /**
     * Settles the current item back into the middle.
     */
    @Override
    public void onJustify() {
        if (scrollingOffset != 0) {
            scroller.startScrolling(scrollingOffset, 0);
        }
    }

    /**
     * The items of a wheel.
     */
    public interface WheelAdapter {
        int getItemsCount();

        View getItem(int index, View convertView, ViewGroup parent);
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
