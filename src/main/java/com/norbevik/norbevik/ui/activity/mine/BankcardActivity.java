/*
 * Shows the user's saved bank card and lets a card be added only after real-name verification.
 * Each onResume clears needAttestation and asks BankcardPresenter to load the card. The
 * BankcardView callbacks then either fill in the bank name and number, or set the flag and show a
 * centred hint popup. The add button opens BankcardActivity2 with the current card in the "data"
 * extra, or shows the hint again while the flag is set. Coming back from either screen resumes
 * this one, so the card and flag are loaded again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.presenter2.BankcardPresenter;
import com.norbevik.norbevik.presenter.impl.BankcardPresenterImpl;
import com.norbevik.norbevik.ui.activity.mine.view.BankcardView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class BankcardActivity extends BaseActivity implements BankcardView {
	private PopupWindow bankcardPopup;
	@BindView(R.id.common_title_view)
	CommonTitleView commonTitleView;
	@BindView(R.id.ll_bankcard)
	LinearLayout llBankcard;
	@BindView(R.id.bt_increase_bankcard)
	Button btIncreaseBankcard;
	@BindView(R.id.tv_bank)
	TextView tvBank;
	@BindView(R.id.tv_bankcard_number)
	TextView tvBankcardNumber;

	private BankcardPresenter presenter;
	/**
	 * The last card passed to showBankcard. It stays null until one arrives and is handed
	 * unchanged to the form screen.
	 */
	private BankcardBean.ResultBean bankcard;//银行卡信息
	/**
	 * Set by onNeedAttestation and cleared on each resume before reloading. While set, the add
	 * button shows the hint instead of opening the form.
	 */
	private boolean needAttestation;//需要实名认证
	/**
	 * Dims the activity window to half alpha while the popup is up, and the dismiss listener
	 * restores alpha 1. The close icon only dismisses. The confirm button opens
	 * MessageVerifyActivity with type "message_verify_realname" and leaves the popup open.
	 */
	private void showAttestationHint() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_realname_attestation_hint, null);
		Button button = (Button) popupView.findViewById(R.id.bt_affirm);
		ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_close);
		bankcardPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		bankcardPopup.showAtLocation(LayoutInflater.from(this). //设置Popupwindow显示位置（居中显示）
				inflate(R.layout.activity_bankcard, null), Gravity.CENTER, 0, 0);
		bankcardPopup.setFocusable(true); //获取焦点
		bankcardPopup.setTouchable(true); //设置PopupWindow可触摸
		bankcardPopup.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
		//让popupwindow空白背景生效
		bankcardPopup.setBackgroundDrawable(new BitmapDrawable());
		//透明度展示
		final WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 0.5f;
		getWindow().setAttributes(attributes);

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankcardPopup.dismiss();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转实名认证
				Intent intent = new Intent(BankcardActivity.this, MessageVerifyActivity.class);
				intent.putExtra("type", "message_verify_realname");
				startActivity(intent);
			}
		});
		bankcardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				attributes.alpha = 1f;
				getWindow().setAttributes(attributes);
			}
		});
	}

	@Override
	public void onNeedAttestation() {//该账户未实名认证
		needAttestation = true;
		showAttestationHint();
	}

	@Override
	public void showBankcard(BankcardBean.ResultBean result) {
		bankcard = result;
		tvBank.setText(bankcard.getBankName());
		tvBankcardNumber.setText(bankcard.getBankNum());
	}

	@Override
	public int getLayout() {
		return R.layout.activity_bankcard;
	}

	@Override
	public void initView() {
		commonTitleView.setLeftImageViewGone(0);
		commonTitleView.setMiddleText("银行卡");
		commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

		presenter = new BankcardPresenterImpl(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before each reload, so the add button opens the form again once a reload no
		// longer calls onNeedAttestation.
		needAttestation = false;
		presenter.loadBankcard();
	}

	@OnClick(R.id.bt_increase_bankcard)
	public void onViewClicked() {
		if (!needAttestation) {//已经完成实名认证
			Intent intent = new Intent(this, BankcardActivity2.class);
			// bankcard is still null if no card has loaded; BankcardActivity2 then returns early
			// from its prefill and leaves the form empty.
			intent.putExtra("data", bankcard);
			startActivity(intent);
		} else {//该账户未实名认证
			showAttestationHint();
		}
	}
}
