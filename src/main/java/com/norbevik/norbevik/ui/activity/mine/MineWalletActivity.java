/*
 * Shows the user's wallet with three balances and routes taps to recharge, detail, coupon and
 * withdraw screens. initView creates the presenter, and each onResume asks it for the account
 * balance. Its showAccountBalance callback fills the three counts and then asks for safety info.
 * The later showSafetyInfo callback only records the bank-binding status. The two withdraw buttons
 * read that status: "1" opens the withdraw screen, and any other value, including null before
 * safety info has arrived, opens a popup that offers to bind a bank card.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.MySafetyInfoBean;
import com.norbevik.norbevik.presenter2.SafetyPresenter;
import com.norbevik.norbevik.presenter.impl.SafetyPresenterImpl;
import com.norbevik.norbevik.ui.activity.mine.view.MineWalletView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

/**
 * 我的钱包
 */

public class MineWalletActivity extends BaseActivity implements MineWalletView{

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_diamond_detail)
    TextView tvDiamondDetail;
    @BindView(R.id.tv_diamond_recharge)
    TextView tvDiamondRecharge;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.tv_money_detail)
    TextView tvMoneyDetail;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.tv_money_recharge)
    TextView tvMoneyRecharge;
    @BindView(R.id.tv_money_withdraw_deposit)
    TextView tvMoneyWithdrawDeposit;
    @BindView(R.id.tv_award_detail)
    TextView tvAwardDetail;
    @BindView(R.id.tv_award_count)
    TextView tvAwardCount;
    @BindView(R.id.tv_award_withdraw_deposit)
    TextView tvAwardWithdrawDeposit;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    /**
     * Stays null until the first showSafetyInfo callback. A withdraw tap before then is treated as
     * unbound and shows the bind popup.
     */
    private String bankInformationStatus;//银行信息是否已绑定（"1"为已绑定）

    /**
     * Built in initView with this activity as its view, so the presenter can call back
     * showAccountBalance and showSafetyInfo.
     */
    private SafetyPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        // Despite the method name, VISIBLE is passed here, so the left image stays shown.
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("我的钱包");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // loadData dereferences this field, so it must be assigned before the first onResume.
        presenter = new SafetyPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data reloads on every resume, not just once. Returning from the recharge, withdraw
        // or bank card screens therefore shows fresh balances and a fresh binding status.
        loadData();
    }


    private void loadData() {
        //获取各种账务的余额
        presenter.loadAccountBalance();
    }

    /**
     * The two requests are chained: safety info is requested only after a balance result has been
     * shown. If the balance request never calls back, bankInformationStatus is never set.
     */
    @Override
    public void showAccountBalance(AccountBalanceBean.ResultBean resultBean) {
        //设置各种账务余额
        tvDiamondCount.setText(resultBean.getDiamond());
        tvAwardCount.setText(resultBean.getCharm());
        tvMoneyCount.setText(resultBean.getBalance());
        //获取银行卡绑定等安全信息
        presenter.loadSafetyInfo();
    }

    @Override
    public void showSafetyInfo(MySafetyInfoBean.ResultBean resultBean) {
        //记录银行信息绑定状态，点击提现时据此判断进入提现页还是弹出绑定银行框
        bankInformationStatus = resultBean.getBank_information_status();
    }

    /**
     * The ids listed here must match the cases below; a listed id with no case is silently ignored
     * by the switch. The "type" extra tells the shared target screens apart using "diamond",
     * "money" or "gift".
     */
    @OnClick({R.id.tv_diamond_detail, R.id.tv_diamond_recharge, R.id.tv_money_detail, R.id.tv_money_recharge,
            R.id.tv_money_withdraw_deposit, R.id.tv_award_detail, R.id.tv_award_withdraw_deposit, R.id.ll_discount_coupon})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            //充值钻石
            case R.id.tv_diamond_recharge:
                intent = new Intent(MineWalletActivity.this, RechargeActivity.class);
                intent.putExtra("type", "diamond");
                startActivity(intent);
                break;
            //充值余额
            case R.id.tv_money_recharge:
                intent = new Intent(MineWalletActivity.this, RechargeActivity.class);
                intent.putExtra("type", "money");
                startActivity(intent);
                break;
            case R.id.tv_diamond_detail:
                // The diamond, money and gift detail taps all open one screen and differ only in
                // the "type" extra.
                startActivity(new Intent(MineWalletActivity.this, DiamondMoneyGiftDetailActivity.class).putExtra("type", "diamond"));
                break;
            case R.id.tv_money_detail:
                startActivity(new Intent(MineWalletActivity.this, DiamondMoneyGiftDetailActivity.class).putExtra("type", "money"));
                break;
            case R.id.tv_award_detail:
                startActivity(new Intent(MineWalletActivity.this, DiamondMoneyGiftDetailActivity.class).putExtra("type", "gift"));
                break;
            //优惠券
            case R.id.ll_discount_coupon:
                startActivity(new Intent(this, MineDiscountCouponActivity.class));
                break;
            //魅力值提现
            case R.id.tv_award_withdraw_deposit:
                // Calling equals on the literal keeps a null status safe and routes it to the bind
                // popup. For example, a status of "0" or null shows the popup, and "1" opens
                // withdrawal with type "gift".
                if ("1".equals(bankInformationStatus)) {
                    startActivity(new Intent(this, MineWithdrawDepositActivity.class).putExtra("type", "gift"));
                } else {
                    showBindBankDialog();
                }
                break;
            //余额提现
            case R.id.tv_money_withdraw_deposit:
                if ("1".equals(bankInformationStatus)) {//1时已绑定
                    startActivity(new Intent(this, MineWithdrawDepositActivity.class).putExtra("type", "money"));
                } else {
                    showBindBankDialog();
                }
                break;
        }
    }

    /**
     * 当前还没有绑定银行账户，弹出绑定框
     */
    private void showBindBankDialog() {
        // Borrows the skill-posting hint layout and gives it a new title and button text, so both
        // layouts must keep the tv_title, tv_error_hint, bt_affirm and bt_cancel ids.
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_posted_skill_hint, null);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_title);
        TextView tvErrorHint = (TextView) popupView.findViewById(R.id.tv_error_hint);
        Button btAffirm = (Button) popupView.findViewById(R.id.bt_affirm);
        Button btCancel = (Button) popupView.findViewById(R.id.bt_cancel);

        tvTitle.setText("您还未绑定银行卡");
        btAffirm.setText("绑定");

        // The borrowed layout's error line has no meaning for this prompt, so it is hidden.
        tvErrorHint.setVisibility(View.GONE);


        // The popup is created focusable, so it takes key input such as Back while it is shown.
        final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//新建一个弹窗
        // This inflated view serves only as the anchor argument to showAtLocation below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_posted, null);
        window.setContentView(popupView);//显示视图
        window.showAtLocation(view, Gravity.CENTER, 0, 0);//显示位置
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The activity window is dimmed to half opacity while the popup is up. The same params
        // object is captured so the dismiss listener can restore it.
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();//设置背景半透明
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        // Opacity goes back to 1 on every kind of dismissal, whether through a button, an outside
        // touch or Back, so the screen never stays dimmed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });

        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the bank card screen starts, which restores the
                // opacity first.
                window.dismiss();
                startActivity(new Intent(MineWalletActivity.this, BankcardActivity.class));
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
    }

}
