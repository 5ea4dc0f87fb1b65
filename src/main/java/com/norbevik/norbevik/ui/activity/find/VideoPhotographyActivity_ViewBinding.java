/*
 * Generated binding that puts the recorder view and the shoot button into
 * VideoPhotographyActivity. Both lookups throw if the layout lacks the id or the type differs.
 * unbind clears the fields, and a second call throws.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.MovieRecorderView;

public class VideoPhotographyActivity_ViewBinding<T extends VideoPhotographyActivity> implements Unbinder {
    protected T target;

    public VideoPhotographyActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecorderView = Utils.findRequiredViewAsType(source, R.id.movieRecorderView, "field 'mRecorderView'", MovieRecorderView.class);
        target.btShoot = Utils.findRequiredViewAsType(source, R.id.bt_shoot, "field 'btShoot'", Button.class);
    }

    @Override
    public void unbind() {
        T t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        t.mRecorderView = null;
        t.btShoot = null;
        target = null;
    }
}
