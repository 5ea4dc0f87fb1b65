/*
 * Binds LoadWebViewActivity's title view, WebView and progress bar to views found by id under the
 * given root, and clears those fields again on unbind.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class LoadWebViewActivity_ViewBinding<T extends LoadWebViewActivity> implements Unbinder {
    protected T target;

    public LoadWebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the field name given here appears in that message.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds; target is cleared there, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.webview = null;
        target.progressBar = null;
    }
}
