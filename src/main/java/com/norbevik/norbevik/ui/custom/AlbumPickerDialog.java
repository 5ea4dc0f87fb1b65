/*
 * Builds a bottom-anchored dialog around a single ListView: the builder collects context, adapter,
 * height and an optional listener, and the private constructor turns them into the window. The
 * adapter's rows are shown as given; the dialog only reports the tapped position.
 */
package com.norbevik.norbevik.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list of album folders, shown under the title bar with the height given; a tapped row goes to
 * the listener, which dismisses the dialog.
 */
public class AlbumPickerDialog extends Dialog {

    /**
     * Private so every instance goes through the builder, which has required the context, adapter
     * and height.
     */
    private AlbumPickerDialog(final AlbumPickerDialogBuilder builder) {
        super(builder.context);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(builder.context);
        listView.setAdapter(builder.adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener taps do nothing and the dialog stays open.
                if (builder.listener != null) {
                    builder.listener.onAlbumSelected(AlbumPickerDialog.this, position);
                }
            }
        });
        setContentView(listView);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width and a fixed height in pixels from the builder, anchored to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, builder.height);
    }

    public interface OnAlbumSelectListener {
        void onAlbumSelected(Dialog dialog, int position);
    }

    public static class AlbumPickerDialogBuilder {
        private final Context context;
        private final ListAdapter adapter;
        private final int height;
        private OnAlbumSelectListener listener;

        public AlbumPickerDialogBuilder(Context context, ListAdapter adapter, int height) {
            this.context = context;
            this.adapter = adapter;
            this.height = height;
        }

        public AlbumPickerDialogBuilder setOnAlbumSelectListener(OnAlbumSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public AlbumPickerDialog build() {
            return new AlbumPickerDialog(this);
        }
    }
}
