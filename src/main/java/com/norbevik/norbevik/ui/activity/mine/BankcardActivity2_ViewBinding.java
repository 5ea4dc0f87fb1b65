/*
 * Binds the views of a bank card form layout to fields of a BankcardActivity2 and routes taps on
 * the bank row, the city row and the submit button to the activity's onViewClicked, passing the
 * tapped view. The constructor needs the inflated layout, since each lookup throws if its id is
 * absent or the view has another type. unbind reverses the work: it clears the activity's fields,
 * detaches the three click listeners and drops the target, so a second call throws.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class BankcardActivity2_ViewBinding<T extends BankcardActivity2> implements Unbinder {
    protected T target;
    /**
     * The three clickable views are kept here, apart from the typed fields on the target, so
     * unbind can still remove their listeners after the target's fields are cleared.
     */
    private View rlOpenBankView;
    private View rlOpenCityView;
    private View btIncreaseBankcardView;

    public BankcardActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvOpenBank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'tvOpenBank'", TextView.class);
        // findRequiredView throws IllegalStateException naming this field and method if the id is
        // missing; castView then checks the view is a LinearLayout before it is assigned.
        rlOpenBankView = Utils.findRequiredView(source, R.id.rl_open_bank, "field 'rlOpenBank' and method 'onViewClicked'");
        target.rlOpenBank = Utils.castView(rlOpenBankView, R.id.rl_open_bank, "field 'rlOpenBank'", LinearLayout.class);
        ((View) rlOpenBankView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvOpenCity = Utils.findRequiredViewAsType(source, R.id.tv_open_city, "field 'tvOpenCity'", TextView.class);
        rlOpenCityView = Utils.findRequiredView(source, R.id.rl_open_city, "field 'rlOpenCity' and method 'onViewClicked'");
        target.rlOpenCity = Utils.castView(rlOpenCityView, R.id.rl_open_city, "field 'rlOpenCity'", LinearLayout.class);
        ((View) rlOpenCityView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.etOpenName = Utils.findRequiredViewAsType(source, R.id.et_open_name, "field 'etOpenName'", EditText.class);
        target.etBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_bankcard_number, "field 'etBankcardNumber'", EditText.class);
        target.etAffirmBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_affirm_bankcard_number, "field 'etAffirmBankcardNumber'", EditText.class);
        btIncreaseBankcardView = Utils.findRequiredView(source, R.id.bt_increase_bankcard, "field 'btIncreaseBankcard' and method 'onViewClicked'");
        target.btIncreaseBankcard = Utils.castView(btIncreaseBankcardView, R.id.bt_increase_bankcard, "field 'btIncreaseBankcard'", Button.class);
        ((View) btIncreaseBankcardView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of acting on
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvOpenBank = null;
        target.rlOpenBank = null;
        target.tvOpenCity = null;
        target.rlOpenCity = null;
        target.etOpenName = null;
        target.etBankcardNumber = null;
        target.etAffirmBankcardNumber = null;
        target.btIncreaseBankcard = null;
        target.commonTitleView = null;

        // Detaching the listeners frees the views from the anonymous listeners, which hold the
        // final target reference.
        rlOpenBankView.setOnClickListener(null);
        rlOpenBankView = null;
        rlOpenCityView.setOnClickListener(null);
        rlOpenCityView = null;
        btIncreaseBankcardView.setOnClickListener(null);
        btIncreaseBankcardView = null;

        this.target = null;
    }
}
