/*
 * Binds MessageVerifyActivity's five view fields by id and sends clicks on the get-code label and
 * the next-step button to onViewClicked; unbind sets the fields to null and removes both click
 * listeners.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class MessageVerifyActivity_ViewBinding<T extends MessageVerifyActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener: view holds the get-code label, and view1 holds the
     * next-step button.
     */
    private View view;
    private View view1;

    /**
     * target is final so the anonymous click listeners below can call onViewClicked on it.
     */
    public MessageVerifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        // findRequiredView throws if the id is absent, and castView then checks the view's type,
        // so each id is looked up once but used for both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'onViewClicked'");
        target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
        target.btNextStep = Utils.castView(view1, R.id.bt_next_step, "field 'btNextStep'", Button.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etVerify = null;
        target.tvGainVerify = null;
        target.btNextStep = null;
        target.commonTitleView = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the old activity.
        view.setOnClickListener(null);
        view = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
