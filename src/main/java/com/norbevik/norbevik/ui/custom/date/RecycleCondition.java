package com.norbevik.norbevik.ui.custom.date;

/**
 * Tells WheelRecycler which item views stay in the wheel's layout.
 */
public interface RecycleCondition {
    /**
     * True keeps the view of the item at itemIndex; false recycles it.
     */
    boolean isRecyclable(int itemIndex);
}
