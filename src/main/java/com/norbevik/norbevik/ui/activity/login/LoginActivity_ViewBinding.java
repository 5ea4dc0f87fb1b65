/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up nine required views by
 * id and stores them in the activity's fields. It routes clicks on six of them to the activity's
 * single onViewClicked handler through debouncing listeners, and keeps those six clickable views
 * in this object's own fields so unbind can detach their listeners. Binding happens once, when the
 * object is built. unbind may follow only once, because a second call finds target already cleared
 * and throws.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * T lets a subclass of LoginActivity be bound by the same code, with target typed as that
 * subclass.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is held here as well as in the activity's typed field, because unbind
     * nulls the activity fields first and still needs these references to clear the listeners.
     */
    private View showPwdView;

    private View forgetPwdView;

    private View loginView;

    private View celerityLoginView;

    private View qqLoginView;

    private View wxLoginView;

    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        View view;
        // One findRequiredView lookup serves both the typed field and the click listener. The
        // description string appears in the error if the id is missing or castView finds a view of
        // another type.
        view = Utils.findRequiredView(source, R.id.iv_hint_showpwd, "field 'ivHintShowpwd' and method 'onViewClicked'");
        target.ivHintShowpwd = Utils.castView(view, R.id.iv_hint_showpwd, "field 'ivHintShowpwd'", ImageView.class);
        showPwdView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. All six listeners call the
        // same onViewClicked, which has to tell the views apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_celerity_login, "field 'tvPhoneCelerityLogin' and method 'onViewClicked'");
        target.tvPhoneCelerityLogin = Utils.castView(view, R.id.tv_phone_celerity_login, "field 'tvPhoneCelerityLogin'", TextView.class);
        celerityLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
        target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onViewClicked'");
        target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind stops here, before it can touch fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonTitleView = null;
        target.etPhone = null;
        target.etPwd = null;
        target.ivHintShowpwd = null;
        target.tvForgetPwd = null;
        target.btLogin = null;
        target.tvPhoneCelerityLogin = null;
        target.ivQqLogin = null;
        target.ivWxLogin = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the target activity.
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        celerityLoginView.setOnClickListener(null);
        celerityLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;

        // Clearing target last marks the binding as released for the check at the top of this
        // method.
        this.target = null;
    }
}
