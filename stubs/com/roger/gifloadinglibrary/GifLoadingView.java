// Stand-in for gifloadinglibrary's GifLoadingView: a modal loading dialog with the given picture over a spinner.
package com.roger.gifloadinglibrary;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class GifLoadingView extends DialogFragment {

    private int imageResource;

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (imageResource != 0) {
            // A plain ImageView shows a GIF resource as a still picture, while the library's
            // dialog animates it.
            ImageView image = new ImageView(getActivity());
            image.setImageResource(imageResource);
            layout.addView(image);
        }
        layout.addView(new ProgressBar(getActivity()));
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
