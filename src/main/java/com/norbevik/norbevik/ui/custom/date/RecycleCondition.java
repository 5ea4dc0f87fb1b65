package com.norbevik.norbevik.ui.custom.date;

/**
 * Tells WheelRecycler which items lie in the wheel's visible range; the others' views are recycled.
 */
public interface RecycleCondition {
    /**
     * True keeps the view of the item at itemIndex; false recycles it.
     */
    boolean isInVisibleRange(int itemIndex);
}
