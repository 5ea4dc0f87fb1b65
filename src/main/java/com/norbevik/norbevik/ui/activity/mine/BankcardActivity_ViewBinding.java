/*
 * Binds the bank card summary views of BankcardActivity to its fields and sends taps on the
 * add-card button to the activity's no-argument onViewClicked. Only the button gets a listener, so
 * it is the one view kept locally. unbind nulls the activity's fields, detaches that listener and
 * clears the target, and it throws if called twice.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class BankcardActivity_ViewBinding<T extends BankcardActivity> implements Unbinder {
    protected T target;
    private View btIncreaseBankcardView;

    public BankcardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.llBankcard = Utils.findRequiredViewAsType(source, R.id.ll_bankcard, "field 'llBankcard'", LinearLayout.class);
        target.tvBankcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tvBankcardNumber'", TextView.class);
        // The description string appears in the exception message if the layout lacks this id.
        btIncreaseBankcardView = Utils.findRequiredView(source, R.id.bt_increase_bankcard, "field 'btIncreaseBankcard' and method 'onViewClicked'");
        target.btIncreaseBankcard = Utils.castView(btIncreaseBankcardView, R.id.bt_increase_bankcard, "field 'btIncreaseBankcard'", Button.class);
        ((View) btIncreaseBankcardView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Unlike the form binding, the tapped view is not passed on, because this is the
                // only clickable view bound here.
                target.onViewClicked();
            }
        });
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvBank = null;
        target.llBankcard = null;
        target.tvBankcardNumber = null;
        target.btIncreaseBankcard = null;
        target.commonTitleView = null;

        // The button holds a listener that captures the target, so the listener is removed before
        // the local reference is dropped.
        btIncreaseBankcardView.setOnClickListener(null);
        btIncreaseBankcardView = null;

        this.target = null;
    }
}
