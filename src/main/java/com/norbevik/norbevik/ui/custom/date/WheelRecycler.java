/*
 * Keeps two pools of wheel item views taken out of a LinearLayout container so they can be reused.
 * recycleInvisibleViews removes the children whose item index fails the caller's RecycleCondition.
 * recycleView puts each removed view in one of two pools: the overflow pool when the index is
 * outside the adapter range on a non-cyclic wheel, and the normal pool otherwise. getRecycledView
 * and getOverflowView hand the views back one at a time, oldest first.
 */
package com.norbevik.norbevik.ui.custom.date;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
    private WheelView wheelView;
    private List<View> recycledViews;
    private List<View> overflowViews;

    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    private View pollFirstView(List<View> list) {
        View view = null;
        if (list != null && list.size() > 0) {
            view = list.get(0);
            list.remove(0);
        }
        return view;
    }

    /**
     * Creates the list on first use and returns it, so callers must store the result back into
     * their field.
     */
    private List<View> appendView(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }

    private void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            overflowViews = appendView(view, overflowViews);
        } else {
            while (index < 0) {
                index = index + count;
            }
            int modelIndex = index % count;
            recycledViews = appendView(view, recycledViews);
        }
    }

    /**
     * firstItem is the item index of child 0. After a removal i is not advanced, because the next
     * child shifts into slot i. Example: firstItem 5 with children 5, 6 and 7, where only 5 is
     * invisible, removes slot 0 and returns 6.
     */
    public int recycleInvisibleViews(LinearLayout container, int firstItem, RecycleCondition condition) {
        int tempFirst = firstItem;

        for (int i = 0; i < container.getChildCount();) {
            if (!condition.isInVisibleRange(firstItem)) {
                recycleView(container.getChildAt(i), firstItem);
                container.removeViewAt(i);
                if (i == 0) { // first item
                    ++tempFirst;
                }
            } else {
                ++i;
            }
            ++firstItem;
        }
        return tempFirst;
    }

    public View getRecycledView() {
        return pollFirstView(recycledViews);
    }

    public View getOverflowView() {
        return pollFirstView(overflowViews);
    }

    public void clearRecycled() {
        if (recycledViews != null) {
            recycledViews.clear();
        }
        if (overflowViews != null) {
            overflowViews.clear();
        }
    }
}
