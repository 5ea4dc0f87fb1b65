/*
 * Caches child lookups of a list item view in a SparseArray kept as that view's tag.
 */
package com.norbevik.norbevik.utlis;

import android.util.SparseArray;
import android.view.View;

public class ViewUtil {

    /**
     * Finds a child of a list item once and keeps it in the item's tag for the next bind.
     */
    public static View findView(View root, int id) {
        // The root's tag must be free for this cache: any other tag object causes a
        // ClassCastException here.
        SparseArray<View> holder = (SparseArray<View>) root.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            root.setTag(holder);
        }
        View view = holder.get(id);
        if (view == null) {
            view = root.findViewById(id);
            // A missing id stores null, so that id is looked up again on every call.
            holder.put(id, view);
        }
        return view;
    }
}
