/*
 * Drives the account page: it shows the user's profile, balance, coupon count, earnings and
 * order-status badges, and turns taps into screen launches or a support-call dialog. initData
 * builds a MinePresenterImpl with this fragment as its MineView and asks only for profile info.
 * The presenter answers through onNotLoggedIn or showMineInfo, and each show method requests the
 * next piece, so profile, then balance, then order counts are asked for in that order. An EventBus
 * subscription, registered in initData and removed in onDestroyView, lets other screens restart
 * the same chain. memberId is filled by showMineInfo and read when the personal home page is
 * opened.
 */
package com.norbevik.norbevik.ui.feagment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseFrgment;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.OrderStateCountBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.image.RoundedCornersTransformation;
import com.norbevik.norbevik.presenter2.MinePresenter;
import com.norbevik.norbevik.presenter.impl.MinePresenterImpl;
import com.norbevik.norbevik.ui.activity.login.LoginActivity;
import com.norbevik.norbevik.ui.activity.mine.DiamondMoneyGiftDetailActivity;
import com.norbevik.norbevik.ui.activity.mine.MineDiscountCouponActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.activity.mine.MineRegardNorbevikActivity;
import com.norbevik.norbevik.ui.activity.mine.MineSettingActivity;
import com.norbevik.norbevik.ui.activity.mine.MineSkillActivity;
import com.norbevik.norbevik.ui.activity.mine.MineWalletActivity;
import com.norbevik.norbevik.ui.activity.mine.OrderCenterActivity;
import com.norbevik.norbevik.ui.activity.mine.PersonageCentreActivity;
import com.norbevik.norbevik.ui.activity.mine.RechargeActivity;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.feagment.mine.view.MineView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFagment extends BaseFrgment implements MineView {

    @BindView(R.id.iv_head_portrait)
    CircleImageView ivHeadPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_vipgrade)
    TextView tvVipgrade;
    @BindView(R.id.bt_login_personage_home)
    Button btLoginPersonageHome;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_account_balance)
    LinearLayout llAccountBalance;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.tv_earnings_money)
    TextView tvEarningsMoney;
    @BindView(R.id.ll_gift_earnings)
    LinearLayout llGiftEarnings;
    @BindView(R.id.rl_mine_skill)
    RelativeLayout rlMineSkill;
    @BindView(R.id.rl_invite_cash)
    RelativeLayout rlInviteCash;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.rl_regard_norbevik)
    RelativeLayout rlRegardNorbevik;
    @BindView(R.id.tv_order_centre)
    TextView tvOrderCentre;
    @BindView(R.id.tv_await_receive_order)
    TextView tvAwaitReceiveOrder;
    @BindView(R.id.ll_await_receive_order)
    LinearLayout llAwaitReceiveOrder;
    @BindView(R.id.tv_order_underway)
    TextView tvOrderUnderway;
    @BindView(R.id.ll_order_underway)
    LinearLayout llOrderUnderway;
    @BindView(R.id.tv_order_refund_affirm)
    TextView tvOrderRefundAffirm;
    @BindView(R.id.ll_order_refund_affirm)
    LinearLayout llOrderRefundAffirm;
    @BindView(R.id.rl_order_center)
    RelativeLayout rlOrderCenter;
    @BindView(R.id.iv_picture_bac)
    ImageView ivPictureBac;

    /**
     * Created in initData with this fragment as its view; requestData and the show callbacks use
     * it, so nothing here may run before initData.
     */
    private MinePresenter presenter;
    /**
     * Stays 0 until showMineInfo stores the server's member id; onViewClicked sends it as a String
     * extra.
     */
    private int memberId;

    @Override
    public int getLayoutId() {
        return R.layout.frgment_mine;
    }

    /**
     * The presenter must exist before register, because a sticky Integer already posted can be
     * delivered during register and call requestData, which uses presenter; in that case profile
     * loading can start twice.
     */
    @Override
    protected void initData() {
        presenter = new MinePresenterImpl(this);
        EventBus.getDefault().register(this);
        requestData();
    }

    /**
     * Starts only the first step; balance and order counts are requested later from showMineInfo
     * and showAccountBalance.
     */
    private void requestData() {
        presenter.loadMineInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initData; EventBus refuses a second register of the same
        // subscriber, so a later initData on a new view depends on this unregister.
        EventBus.getDefault().unregister(this);
    }

    // An event value of 10086 asks this page to reload its data.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Integer event) {
        // Because the subscription is sticky, the last Integer posted before register is handed
        // over on register; every other Integer value is ignored.
        if (event == 10086) {
            requestData();
        }
    }

    /**
     * Resets every logged-in field to its placeholder state, including those showAccountBalance
     * and showOrderStateCount filled earlier.
     */
    @Override
    public void onNotLoggedIn() {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(getContext());
        // The default portrait is decoded from resources and given rounded corners;
        // BitmapPoolAdapter keeps no bitmaps for reuse, so the transform always produces a fresh
        // bitmap.
        Bitmap bitmapTrans = roundedCornersTransformation.transformDefault(new BitmapPoolAdapter(), BitmapFactory.decodeResource(getResources(), R.mipmap.head_portrait));
        ivHeadPortrait.setImageBitmap(bitmapTrans);
        // Clearing the background removes the image loaded by showMineInfo for a previous user.
        ivPictureBac.setImageBitmap(null);
        tvNickname.setText("您还没有登录哦");
        // Nothing in this class makes the grade visible again after this.
        tvVipgrade.setVisibility(View.GONE);
        btLoginPersonageHome.setText("马上登录");

        // The three summary values get placeholder text in black, overriding the red and accent
        // colours set by showAccountBalance.
        tvBalance.setText("未登录");
        tvBalance.setTextColor(getResources().getColor(R.color.black));
        tvCouponCount.setText("未登录");
        tvCouponCount.setTextColor(getResources().getColor(R.color.black));
        tvEarningsMoney.setText("未登录");
        tvEarningsMoney.setTextColor(getResources().getColor(R.color.black));
        // Badges are hidden whatever counts a previous showOrderStateCount set.
        tvAwaitReceiveOrder.setVisibility(View.GONE);
        tvOrderUnderway.setVisibility(View.GONE);
        tvOrderRefundAffirm.setVisibility(View.GONE);
    }

    /**
     * Asks for order counts first, then fills the summary row. A null coupon number shows "0";
     * balance and charm are shown as given. The earnings colour is not changed here, so it keeps
     * the black set by onNotLoggedIn.
     */
    @Override
    public void showAccountBalance(AccountBalanceBean.ResultBean data) {
        presenter.loadOrderStateCount();
        tvBalance.setText(data.getBalance());
        tvBalance.setTextColor(getResources().getColor(R.color.red1));
        tvCouponCount.setText(data.getCouponNum() == null ? "0" : data.getCouponNum());
        tvCouponCount.setTextColor(getResources().getColor(R.color.colorAccent));
        tvEarningsMoney.setText(data.getCharm());
    }

    @Override
    public void showMineInfo(MineInfoBean.ResultBean info) {
        memberId = info.getMember_id();
        // Both the portrait and the background load the same head_url under one fixed prefix; only
        // the trailing fallback resource ids differ between the two views.
        ApiClient.loadImage("http://images.example/" + info.getHead_url(), ivHeadPortrait, R.mipmap.head_portrait, R.mipmap.head_portrait);
        ApiClient.loadImage("http://images.example/" + info.getHead_url(), ivPictureBac, R.mipmap.portrait_background, R.mipmap.portrait_background);
        // Only a null nickname falls back to the member name; an empty nickname is shown as empty
        // text.
        if (info.getNick_name() == null) {
            tvNickname.setText(info.getMember_name());
        } else {
            tvNickname.setText(info.getNick_name());
        }
        btLoginPersonageHome.setText("个人主页");
        // Balance is requested only once profile info has been shown, which keeps the three loads
        // in sequence.
        presenter.loadAccountBalance();
    }

    /**
     * Status "4" feeds the awaiting badge, "6" the underway badge and "7" the refund badge.
     * Example: entries {"4", 3} and {"7", 0} show "3" on the awaiting badge and hide the other
     * two; an empty list hides all three.
     */
    @Override
    public void showOrderStateCount(List<OrderStateCountBean.ResultBean> orderStateCount) {
        boolean awaitFlag = false;
        boolean underwayFlag = false;
        boolean refundFlag = false;
        // If one status appears twice with non-zero sums, the later entry's text overwrites the
        // earlier one.
        for (int i = 0; i < orderStateCount.size(); i++) {
            if (orderStateCount.get(i).getOrder_status().equals("4") && orderStateCount.get(i).getSum() != 0) {
                tvAwaitReceiveOrder.setText("" + orderStateCount.get(i).getSum());
                awaitFlag = true;
            }
            if (orderStateCount.get(i).getOrder_status().equals("6") && orderStateCount.get(i).getSum() != 0) {
                tvOrderUnderway.setText("" + orderStateCount.get(i).getSum());
                underwayFlag = true;
            }
            if (orderStateCount.get(i).getOrder_status().equals("7") && orderStateCount.get(i).getSum() != 0) {
                tvOrderRefundAffirm.setText("" + orderStateCount.get(i).getSum());
                refundFlag = true;
            }
        }
        // Visibility is decided only after the loop, so a status that is missing or zero in this
        // response hides a badge a previous call had shown.
        if (awaitFlag) {
            tvAwaitReceiveOrder.setVisibility(View.VISIBLE);
        } else {
            tvAwaitReceiveOrder.setVisibility(View.GONE);
        }
        if (underwayFlag) {
            tvOrderUnderway.setVisibility(View.VISIBLE);
        } else {
            tvOrderUnderway.setVisibility(View.GONE);
        }
        if (refundFlag) {
            tvOrderRefundAffirm.setVisibility(View.VISIBLE);
        } else {
            tvOrderRefundAffirm.setVisibility(View.GONE);
        }
    }


    /**
     * Each id listed here is wired by the generated binder to this single handler, which
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_head_portrait, R.id.bt_login_personage_home, R.id.iv_setting, R.id.tv_wallet,
            R.id.ll_account_balance, R.id.ll_discount_coupon, R.id.rl_mine_skill, R.id.rl_invite_cash,
            R.id.rl_customer_service, R.id.rl_regard_norbevik, R.id.tv_order_centre, R.id.ll_await_receive_order,
            R.id.ll_order_underway, R.id.ll_order_refund_affirm, R.id.ll_gift_earnings})
    public void onViewClicked(View view) {
        // Only the personal-home branch uses this variable; the other branches build their intents
        // inline.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                // The portrait opens the personal centre without a token check, unlike the button
                // below.
                startActivity(new Intent(getActivity(), PersonageCentreActivity.class));
                break;
            case R.id.bt_login_personage_home:
                // A stored token that is non-null and non-empty counts as logged in; the default
                // "" sends the user to login instead.
                Object token = SpUtils.get("token", "");
                if (token != null && !"".equals(token.toString())) {
                    intent = new Intent(getActivity(), MineHomeActivity.class);
                    // Sent as a String; before showMineInfo has run this is "0".
                    intent.putExtra("memberId", memberId + "");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_setting:
                // Opened with request code 1 so a result can come back to this fragment.
                startActivityForResult(new Intent(getContext(), MineSettingActivity.class), 1);
                break;
            case R.id.tv_wallet:
                startActivity(new Intent(getContext(), MineWalletActivity.class));
                break;
            case R.id.ll_account_balance:
                // The "type" extra selects the mode of the target screen: "money" here and "gift"
                // for the earnings row.
                startActivity(new Intent(getContext(), RechargeActivity.class).putExtra("type", "money"));
                break;
            case R.id.ll_discount_coupon:
                startActivity(new Intent(getContext(), MineDiscountCouponActivity.class));
                break;
            case R.id.ll_gift_earnings:
                startActivity(new Intent(getContext(), com.norbevik.norbevik.ui.activity.mine.DiamondMoneyGiftDetailActivity.class).putExtra("type", "gift"));
                break;
            case R.id.rl_mine_skill:
                startActivity(new Intent(getContext(), MineSkillActivity.class));
                break;
            case R.id.rl_customer_service:
                showServiceDialog();
                break;
            case R.id.rl_regard_norbevik:
                startActivity(new Intent(getContext(), MineRegardNorbevikActivity.class));
                break;
            case R.id.tv_order_centre:
                startActivity(new Intent(getActivity(), OrderCenterActivity.class));
                break;
            case R.id.ll_await_receive_order:
                // These int types 4, 6 and 7 match the string status codes that
                // showOrderStateCount maps to the same three badges.
                startActivity(new Intent(getActivity(), OrderCenterActivity.class)
                        .putExtra("type", 4));
                break;
            case R.id.ll_order_underway:
                startActivity(new Intent(getActivity(), OrderCenterActivity.class)
                        .putExtra("type", 6));
                break;
            case R.id.ll_order_refund_affirm:
                startActivity(new Intent(getActivity(), OrderCenterActivity.class)
                        .putExtra("type", 7));
                break;
        }

    }

    /**
     * Builds a confirm dialog; only the positive button leads to the dialer, and both buttons
     * dismiss the dialog.
     */
    private void showServiceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示").setMessage("您确定要联系客服电话为:\n5550123456");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550123456"));
                // NEW_TASK lets the dialer start in its own task, separate from this app's back
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs the state; showing the fragment again does not reload its data.
        DebugLog.logMessage(hidden + "=mine");
    }
}
