/*
 * Shows one order's details and drives its next step, and the whole screen switches on the order's
 * status code and on the isSeller flag. onResume asks the presenter for the order by orderCode.
 * showOrderDetail receives the result, fills the header, reveals the rows, hints and buttons for
 * that status and role, and may start a countdown or request the gift list. Button taps post
 * status changes (for example 4 to 6, 6 to 7, 7 to 8) or a rating, or they open payment, feedback,
 * chat or a dial dialog, and callbacks such as onOrderActionSuccess report back. Tipping loads the
 * diamond balance first and then opens a gift popup.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.presenter2.ChatPresenter;
import com.norbevik.norbevik.presenter.impl.AccountPresenter;
import com.norbevik.norbevik.adapter.GiftListAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.OrderCenterDetailsBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.mine.view.AccountView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

import java.util.List;

/**
 * 订单中心详情
 */
public class OrderCenterDetailsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AccountView {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.await_pay_show)
    View awaitPayShow;
    @BindView(R.id.ll_down_order_time)
    LinearLayout llDownOrderTime;
    @BindView(R.id.tv_down_order_time)
    TextView tvDownOrderTime;
    @BindView(R.id.ll_subscribe_time)
    LinearLayout llSubscribeTime;
    @BindView(R.id.tv_subscribe_time)
    TextView tvSubscribeTime;
    @BindView(R.id.ll_clinchadeal_time)
    LinearLayout llClinchadealTime;
    @BindView(R.id.tv_clinchadeal_time)
    TextView tvClinchadealTime;
    @BindView(R.id.ll_applyfor_refund_time)
    LinearLayout llApplyforRefundTime;
    @BindView(R.id.tv_applyfor_refund_time)
    TextView tvApplyforRefundTime;
    @BindView(R.id.ll_affirm_refund_time)
    LinearLayout llAffirmRefundTime;
    @BindView(R.id.tv_affirm_refund_time)
    TextView tvAffirmRefundTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    /**
     * Holds the place where tvHour, tvMinute and tvSecond, rewritten by startCountdown, are shown.
     * It is made visible for status 6, status 7 and the buyer side of status 8.
     */
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.ll_your_subscribe_time)
    LinearLayout llYourSubscribeTime;
    @BindView(R.id.tv_your_subscribe_time)
    TextView tvYourSubscribeTime;
    @BindView(R.id.ll_opposite_subscribe_time)
    LinearLayout llOppositeSubscribeTime;
    @BindView(R.id.tv_opposite_subscribe_time)
    TextView tvOppositeSubscribeTime;
    @BindView(R.id.ll_my_decline_refund_time)
    LinearLayout llMyDeclineRefundTime;
    @BindView(R.id.tv_my_decline_refund_time)
    TextView tvMyDeclineRefundTime;
    @BindView(R.id.ll_opposite_refund_time)
    LinearLayout llOppositeRefundTime;
    @BindView(R.id.tv_opposite_refund_time)
    TextView tvOppositeRefundTime;
    @BindView(R.id.ll_order_close_time)
    LinearLayout llOrderCloseTime;
    @BindView(R.id.tv_order_close_time)
    TextView tvOrderCloseTime;
    @BindView(R.id.ll_initiate_refund_time)
    LinearLayout llInitiateRefundTime;
    @BindView(R.id.tv_initiate_refund_time)
    TextView tvInitiateRefundTime;
    @BindView(R.id.tv_order_cancel_hine)
    TextView tvOrderCancelHine;
    @BindView(R.id.iv_1star_evaluate)
    ImageView iv1starEvaluate;
    @BindView(R.id.iv_2star_evaluate)
    ImageView iv2starEvaluate;
    @BindView(R.id.iv_3star_evaluate)
    ImageView iv3starEvaluate;
    @BindView(R.id.iv_4star_evaluate)
    ImageView iv4starEvaluate;
    @BindView(R.id.iv_5star_evaluate)
    ImageView iv5starEvaluate;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;
    @BindView(R.id.checkbox6)
    CheckBox checkbox6;
    @BindView(R.id.checkbox7)
    CheckBox checkbox7;
    @BindView(R.id.checkbox8)
    CheckBox checkbox8;
    @BindView(R.id.et_evaluate_details)
    EditText etEvaluateDetails;
    @BindView(R.id.iv_1star)
    ImageView iv1star;
    @BindView(R.id.iv_2star)
    ImageView iv2star;
    @BindView(R.id.iv_3star)
    ImageView iv3star;
    @BindView(R.id.iv_4star)
    ImageView iv4star;
    @BindView(R.id.iv_5star)
    ImageView iv5star;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.tv_pdiscount_money)
    TextView tvPdiscountMoney;
    /**
     * Toggled together with the two action buttons btDownOrderDetails and btInitiateRefund.
     * showOrderDetail relabels those buttons per status, and onViewClicked picks each tap's action
     * from the same orderStatus and isSeller, so a label and its action must change together.
     */
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.bt_down_order_details)
    Button btDownOrderDetails;
    @BindView(R.id.bt_gift)
    Button btGift;
    @BindView(R.id.bt_contact_ta)
    Button btContactTa;
    @BindView(R.id.bt_initiate_refund)
    Button btInitiateRefund;
    /**
     * Hint area, made visible for status 4 (buyer side), 6 (buyer side), 7, 8 and 9. Its texts are
     * set through tvTitle and tvContent1 to tvContent3.
     */
    @BindView(R.id.rl_hint_content)
    RelativeLayout rlHintContent;
    @BindView(R.id.tv_bottom_hint)
    TextView tvBottomHint;
    @BindView(R.id.tv_order_pastdue_hint)
    TextView tvOrderPastdueHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_evaluate_details)
    TextView tvEvaluateDetails;
    @BindView(R.id.ll_refuse_time)
    LinearLayout llRefuseTime;
    @BindView(R.id.tv_refuse_time)
    TextView tvRefuseTime;
    @BindView(R.id.ll_evaluate_show)
    LinearLayout llEvaluateShow;
    @BindView(R.id.ll_graded)
    LinearLayout llGraded;
    @BindView(R.id.ll_graded_evaluate)
    LinearLayout llGradedEvaluate;
    @BindView(R.id.ll_decline_refund_time)
    LinearLayout llDeclineRefundTime;
    @BindView(R.id.tv_decline_refund_time)
    TextView tvDeclineRefundTime;
    @BindView(R.id.ll_state_time)
    LinearLayout llStateTime;
    /**
     * Filled only in the status 9 branch, where it is set to an empty string.
     */
    @BindView(R.id.tv_state_time)
    TextView tvSateTime;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    /**
     * Built only in the status 2 branch of showOrderDetail from the loaded result. It is then
     * passed as the "data" extra to DownOrderActivity when the buyer taps the pay button, and it
     * stays null for every other status.
     */
    private CreateOrderBean.ResultBean orderInfo;

    /**
     * Space-separated labels of the checked tag boxes, kept by onCheckedChanged. They are appended
     * to the typed text when a rating is posted.
     */
    private String selectedTags = "";
    /**
     * Star count picked on the evaluate stars, from 1 to 5. A value of 0 means no star is picked,
     * and that blocks posting. showOrderDetail declares a local of the same name for the stored
     * rating, so this field is hidden there.
     */
    private int starRating = 0;
    /**
     * Gift choices for the popup grid, set by setGiftList. showOrderDetail asks for them only for
     * a buyer on a status 11 order.
     */
    private List<GiftListBean.ResultBean> giftList;
    /**
     * Grid index of the gift tapped last. Tapping the same index again raises the count by one
     * instead of resetting it to 1.
     */
    int previousGiftPosition;
    /**
     * giftId and giftDiamond describe the gift tapped last, and giftNumber holds the count typed
     * or tapped. The send button multiplies giftNumber by giftDiamond to check the balance.
     */
    String giftId;
    int giftNumber;
    int giftDiamond;
    /**
     * Diamond balance as text, from onBalanceLoaded. It is parsed with Integer.parseInt when
     * sending, so it must hold a plain integer.
     */
    private String diamondBalance;
    /**
     * Grid index of the highlighted gift, or -1 before any tap in the current popup. It is used to
     * put the highlight back when the count text changes.
     */
    int selectedGiftPosition;
    /**
     * The gift popup that is open. onGiftSent dismisses it.
     */
    private PopupWindow giftPopup;

    /**
     * Read only for status 2, to fill orderInfo.
     */
    private String commodityId;
    /**
     * Member id from the loaded detail. bt_gift and bt_contact_ta compare it with the stored
     * "userid", so a user cannot tip or chat with themselves. It is also the receiver in the gift
     * request.
     */
    private String memberId;
    /**
     * Created in initView. It is used for every server call here: order detail, status changes,
     * rating, gift list, balance and gift sending.
     */
    private ChatPresenter presenter;
    /**
     * Status code text from the last loaded detail. onViewClicked and onOrderActionSuccess compare
     * it with equals against the codes "2" to "12".
     */
    private String orderStatus;

    /**
     * Remaining time of the running countdown. The pool thread writes it, and the UI runnable it
     * posts reads it.
     */
    int hours;
    int minutes;
    int seconds;
    /**
     * Numbers the countdowns: only the latest one ticks, so a reload or leaving the screen stops the
     * one before.
     */
    volatile int countdownRun;

    /**
     * Counts down from the given hours, minutes and seconds on a pool thread, writing the three
     * values back to the UI once per second. The three strings must be plain integers, or parseInt
     * throws before the task starts. The loop ends when every field reaches zero or a newer
     * countdown starts (countdownRun).
     */
    private void startCountdown(String hourText, String minuteText, String secondText) {
        hours = Integer.parseInt(hourText);
        minutes = Integer.parseInt(minuteText);
        seconds = Integer.parseInt(secondText);
        // Claims a new run number. Any older loop now sees a different countdownRun and exits at
        // its next check.
        final int run = ++countdownRun;

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (run == countdownRun) {
                    // Borrowing: when seconds is 0 it becomes 60 and a minute is taken, and when
                    // minutes is also 0 an hour is taken the same way. Example: 1:00:00 becomes
                    // 0:59:60, and the decrement below gives 0:59:59. At 0:00:00 no hour is left,
                    // so the loop returns and the screen keeps the last values it showed.
                    if (seconds == 0) {
                        seconds = 60;
                        if (minutes == 0) {
                            minutes = 60;
                            if (hours != 0) {
                                hours--;
                            } else {
                                return;
                            }
                        }
                        minutes--;
                    }
                    seconds--;
                    try {
                        // The values are already lower before this sleep. The first update
                        // therefore reaches the screen about one second after the start, already
                        // one second down. Example: a start of 0:00:05 first shows 0:00:04.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (OrderCenterDetailsActivity.this != null) {
                        // Views may only be changed on the UI thread, so each tick posts its text
                        // update there.
                        OrderCenterDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, because a newer countdown may
                                // have started while this update was waiting in the queue.
                                if (run != countdownRun) {
                                    return;
                                }
                                // Adding "" turns each int into its text with no zero padding, so
                                // five seconds shows as 5.
                                tvHour.setText(hours + "");
                                tvMinute.setText(minutes + "");
                                tvSecond.setText(seconds + "");
                            }
                        });
                    } else {
                        ThreadPoolManager.getInstance().shutdown();
                    }
                }
            }
        });
    }

    /**
     * Order code from the "code" extra. It is sent in every order request and shown in the header.
     */
    private String orderCode;
    /**
     * Role flag from the "state" boolean extra, false when the extra is absent. It picks which
     * rows, texts and button actions each status shows.
     */
    private boolean isSeller;
    /**
     * Accepts 0, tab, line feed, carriage return, and the ranges 0x20–0xD7FF and 0xE000–0xFFFD.
     * Surrogate halves 0xD800–0xDFFF fall outside every accepted range, so either char of a
     * surrogate pair, as emoji outside the Basic Multilingual Plane use, is rejected. Other
     * control chars below 0x20 are rejected too, and so are 0xFFFE and 0xFFFF.
     */
    private static boolean isValidChar(char c) {
        return (c == 0x0) ||
                (c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF));
    }

    /**
     * 判断文本中是否含有非法字符（如Emoji表情）
     */
    public static boolean containsInvalidChar(String content){
        // Stops at the first rejected char. An empty string gives false, and a null one throws on
        // length().
        boolean result = false;
        int len = content.length();
        for (int i = 0; i < len; i++) {
            if (!isValidChar(content.charAt(i))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Set just before the watcher rewrites the text itself, so the callbacks from that rewrite are
     * skipped. The next onTextChanged clears it.
     */
    private boolean ignoreTextChange;
    /**
     * Text as it was before the latest user edit. It is put back when that edit inserted a
     * rejected char.
     */
    private String lastText;
    /**
     * Hooks the eight tag boxes to onCheckedChanged and guards the evaluate text box against
     * emoji.
     */
    private void initListeners() {
        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);
        checkbox3.setOnCheckedChangeListener(this);
        checkbox4.setOnCheckedChangeListener(this);
        checkbox5.setOnCheckedChangeListener(this);
        checkbox6.setOnCheckedChangeListener(this);
        checkbox7.setOnCheckedChangeListener(this);
        checkbox8.setOnCheckedChangeListener(this);

        etEvaluateDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text is captured only for user edits. It is the restore point
                // if the new input is rejected.
                if (!ignoreTextChange) {
                    lastText = s.toString(); //修改之前的内容
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreTextChange) {
                    // Only inserts of two or more chars are scanned. An emoji outside the Basic
                    // Multilingual Plane arrives as a surrogate pair of two chars, while a single
                    // typed letter skips the scan.
                    if (count >= 2) {
                        // The inserted text starts at start. The slice is count chars long from
                        // there.
                        String s0 = s.subSequence(start, start + count).toString();
                        if (containsInvalidChar(s0)){
                            // Raised before setText, which fires this watcher again. That nested
                            // call skips the capture in beforeTextChanged, so lastText survives,
                            // and its onTextChanged resets the flag.
                            ignoreTextChange = true;
                            ToastUtils.show("不支持输入Emoji表情符号");
                            etEvaluateDetails.setText(lastText);
                            // Puts the cursor after the last char of the restored text, so typing
                            // continues at the end.
                            CharSequence editable = etEvaluateDetails.getText();
                            if (editable instanceof Spannable) {
                                Selection.setSelection((Spannable)editable, editable.length());
                            }
                        }
                    }

                } else {
                    ignoreTextChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the presenter for the order behind orderCode. It is called from onResume, so each
     * return to the screen reloads the order.
     */
    private void loadOrderDetail() {
        presenter.loadOrderDetail(orderCode);
    }


    /**
     * Asks for confirmation before dialing the fixed service number. The positive button opens the
     * dialer with the number filled in through ACTION_DIAL, and the negative button only closes
     * the dialog.
     */
    private void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定要联系客服电话为:\n4000000000");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OrderCenterDetailsActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On API 23 and later, CALL_PHONE must be granted at run time. If it is missing, the request
     * goes out with code 101 and onRequestPermissionsResult shows the dialog once it is granted.
     * Otherwise, and on older versions, the dialog shows at once.
     */
    private void callServiceWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
            }else {
                showCallDialog();
            }
        } else {
            showCallDialog();
        }
    }

    /**
     * Builds the gift popup: the grid over giftList, the count field with minus and plus, the
     * balance label, and the send and recharge buttons. It needs giftList and diamondBalance set
     * first, and onBalanceLoaded opens it.
     */
    private void showGiftPopup() {
        // No gift is highlighted in a fresh popup.
        selectedGiftPosition = -1;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.popupwindow_gift_list, null);
        final Button sendGiftButton = view.findViewById(R.id.bt_gift);
        Button rechargeButton = view.findViewById(R.id.bt_recharge);
        ImageView iv_reduce = view.findViewById(R.id.iv_reduce);
        ImageView iv_augment = view.findViewById(R.id.iv_augment);
        final GridView gridView = view.findViewById(R.id.gridView);
        final EditText et_gift_number = view.findViewById(R.id.et_gift_number);
        final TextView tv_diamond = view.findViewById(R.id.tv_diamond);
        gridView.setAdapter(new GiftListAdapter(this, giftList));
        tv_diamond.setText(diamondBalance + "钻");

        // Full width, as tall as its content, and focusable, so the count field can take input.
        giftPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        giftPopup.showAtLocation(layoutInflater.inflate(R.layout.activity_perfection_info, null), Gravity.BOTTOM, 0, 0);
        giftPopup.setFocusable(true);
        giftPopup.setTouchable(true);
        giftPopup.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        giftPopup.setBackgroundDrawable(new BitmapDrawable());
        // The activity window is dimmed to half opacity while the popup is up. The dismiss
        // listener sets alpha back to 1 through the same params object.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        giftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // The gift count lives both in this field's text and in giftNumber. afterTextChanged keeps
        // the two in line.
        et_gift_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Puts the highlight back on the selected cell before each count change.
                // getChildAt returns null when no child view exists at that index, and such a cell
                // is skipped.
                if (selectedGiftPosition != -1) {
                    View view = gridView.getChildAt(selectedGiftPosition);
                    if (view != null) {
                        view.setBackgroundResource(R.drawable.gift_select_shape);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String giftNumberStr = s.toString();
                if (!TextUtils.isEmpty(s)){
                    // A leading 0 is rejected: "0" or "05" shows a toast asking for a count and
                    // clears the field. Any other number above 99 is cut to 99, so "120" becomes
                    // "99". Both setText calls run this watcher again with the new text.
                    if (giftNumberStr.matches("^0\\d{0,}")) {
                        ToastUtils.show("请输入礼物数量");
                        et_gift_number.setText("");
                    }else if (Integer.parseInt(giftNumberStr) > 99){
                        giftNumber = 99;
                        et_gift_number.setText("99");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps giftNumber equal to the number in the field. An empty field leaves the
                // previous value in place.
                if (!TextUtils.isEmpty(s)) {
                    giftNumber = Integer.parseInt(s.toString());
                }
            }
        });

        // A tap highlights the tapped cell alone, sets or raises the count, and records giftId and
        // giftDiamond for sending.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                selectedGiftPosition = index;

                // Only cells that have a view are touched. setBackground exists from API 16, so
                // the step that clears the other cells runs only there.
                int count = adapterView.getCount();
                for (int i = 0; i < count; i++) {
                    LinearLayout linearLayout_item = (LinearLayout) adapterView.getChildAt(i);
                    if (linearLayout_item != null){
                        if (i == index){
                            linearLayout_item.setBackgroundResource(R.drawable.gift_select_shape);
                        }else {
                            if (Build.VERSION.SDK_INT >= 16){
                                linearLayout_item.setBackground(null);
                            }
                        }
                    }
                }

                // The same gift tapped again raises the count by one, up to 99. Example:
                // giftNumber 3 becomes 4 and the field shows "4". At 99 the field is just set to
                // "99" again.
                if (previousGiftPosition == index){
                    if (giftNumber == 99){
                        et_gift_number.setText("99");
                    }else {
                        giftNumber++;
                        et_gift_number.setText(giftNumber + "");
                    }
                }else {
                    previousGiftPosition = index;
                    // setText("1") makes afterTextChanged set giftNumber to 1, and the assignment
                    // below keeps it at 1. A second tap on the same gift shows 2.
                    et_gift_number.setText("1");
                    giftNumber = 1;
                }
                // index is the adapter position, so giftList must be the same list the adapter was
                // given.
                giftId = giftList.get(index).getGiftId();
                giftDiamond = giftList.get(index).getDiamond();
            }
        });

        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String giftNumberStr = et_gift_number.getText().toString();
                // The count never goes below 0. Setting "0" matches the leading-zero rule in the
                // watcher, which shows a toast and clears the field. An empty field counts as 0.
                if (TextUtils.isEmpty(giftNumberStr) || Integer.parseInt(giftNumberStr) - 1 <= 0){
                    et_gift_number.setText("0");
                }else {
                    // Example: "5" becomes "4".
                    et_gift_number.setText((Integer.parseInt(giftNumberStr) - 1) + "");
                }

            }
        });

        iv_augment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String giftNumberStr = et_gift_number.getText().toString();
                // An empty field counts as 0, so plus shows "1". "99" becomes "100", which the
                // watcher cuts back to "99".
                et_gift_number.setText(((TextUtils.isEmpty(giftNumberStr) ? 0 : Integer.parseInt(giftNumberStr)) + 1) + "");
            }
        });
        sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the total cost first. Example: three of a 20-diamond gift cost 60, which
                // exceeds a balance of "50", so the recharge toast appears. The check for an empty
                // or "0" count runs only once the cost fits.
                if (giftNumber * giftDiamond <= Integer.parseInt(diamondBalance)) {
                    String giftNumberStr = et_gift_number.getText().toString();
                    if (TextUtils.isEmpty(giftNumberStr) || "0".equals(giftNumberStr)){
                        ToastUtils.show("请选择打赏礼物");
                    }else {
                        // The request body is a JSON string built by hand from the gift id, the
                        // typed count, the order code and memberId as the receiver.
                        String giftMsg = "{\"giftId\":\"" + giftId + "\", \"giftNum\":\"" + giftNumberStr + "\", \"orderCode\":\"" + orderCode + "\", \"toMemberId\":\"" + memberId + "\"}";
                        presenter.sendGift(giftMsg);
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("钻石数量不够，请充值");
                        }
                    });
                }
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens recharge with "type" set to "diamond". The popup stays open behind it.
                startActivity(new Intent(OrderCenterDetailsActivity.this, RechargeActivity.class).putExtra("type", "diamond"));
            }
        });
    }

    /**
     * Shows the rating-success toast and closes the screen.
     */
    @Override
    public void onEvaluateSuccess() {
        ToastUtils.show("评价成功");
        finish();
    }

    /**
     * onViewClicked passes 0 to updateOrderStatus from btDownOrderDetails and 1 from
     * btInitiateRefund, and this method branches on the same split. The toast depends on the
     * status shown when the button was tapped. Each handled case closes the screen, and a status
     * other than 4, 6 or 7 does nothing.
     */
    @Override
    public void onOrderActionSuccess(int type) {
        // Status 4: type 0 (accepting) toasts that the order was taken, and type 1 (the refusal)
        // closes without a toast.
        if (orderStatus.equals("4")){
            if (type == 0){
                ToastUtils.show("接单成功");
                finish();
            }else {
                finish();
            }
        }else if (orderStatus.equals("6")){
            // Status 6: confirming completion closes without a toast, and starting a refund toasts
            // a request to wait for the other side.
            if (type == 0){
                finish();
            }else {
                ToastUtils.show("发起退款成功，请耐心等待对方确认");
                finish();
            }
        }else if (orderStatus.equals("7")){
            // Status 7: a toast for confirming or refusing the refund, then the screen closes.
            if (type == 0){
                ToastUtils.show("确认退款成功");
                finish();
            }else {
                ToastUtils.show("拒绝退款成功");
                finish();
            }
        }
    }

    /**
     * Stores the balance and only then opens the popup, so its label and the send check use the
     * fresh value.
     */
    @Override
    public void onBalanceLoaded(AccountBalanceBean.ResultBean result) {
        diamondBalance = result.getDiamond();
        showGiftPopup();
    }

    /**
     * Stores memberId and orderStatus first, because the button handlers read them, then runs one
     * branch per status code from "2" to "12". Each branch fills the header (avatar, name, order
     * code, type, price, status icon and text, paid sum), then the rows, hint texts and buttons
     * for that status and role. An unknown code leaves the screen as it is.
     */
    @Override
    public void showOrderDetail(OrderCenterDetailsBean.ResultBean result) {
        memberId = result.getMember_id();
        orderStatus = result.getOrder_status();
        // Status 2: the buyer sees a pay button and, if a coupon sum exists, the coupon row. The
        // seller sees no buttons.
        if (orderStatus.equals("2")){
            commodityId = result.getCommodity_id();
            // The avatar path is appended to a fixed image prefix, and head_portrait is passed as
            // both of the last two images.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.tuikuan);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.green2));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));

            // Snapshot of the order that the pay button hands to DownOrderActivity.
            orderInfo = new CreateOrderBean.ResultBean();
            orderInfo.setCommodity_id(commodityId);
            orderInfo.setOrderCode(orderCode);
            orderInfo.setCommodity_unit(result.getCommodity_unit());
            orderInfo.setCommodityPrice(result.getCommodity_price());
            orderInfo.setTech_id(result.getTech_id());
            orderInfo.setTechName(result.getTech_name());

            if (!isSeller){
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
                llButton.setVisibility(View.VISIBLE);
                btInitiateRefund.setVisibility(View.GONE);
                btDownOrderDetails.setText("立即支付");
            }else {
                llButton.setVisibility(View.GONE);
            }

        }else if (orderStatus.equals("3")){
            // Status 3: order and appointment times plus the reminder text, and no buttons. Only
            // the buyer side also gets the coupon row and the close time from finish_time.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.yiquxiao);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.gray4));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.gray4));
            llDownOrderTime.setVisibility(View.VISIBLE);
            tvDownOrderTime.setText(result.getCreate_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            tvOrderCancelHine.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);

            if (isSeller){
                tvOrderCancelHine.setText(result.getOrder_reminding());
            }else {
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
                tvOrderCancelHine.setText(result.getOrder_reminding());
                llOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setText(result.getFinish_time());
            }

        }else if (orderStatus.equals("4")){
            // Status 4: the seller gets accept (btDownOrderDetails, posting 6) and refuse
            // (btInitiateRefund, posting 10), with an auto-close hint. The buyer gets no buttons,
            // only the hint area with the status name.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.daiqueren);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llDownOrderTime.setVisibility(View.VISIBLE);
            tvDownOrderTime.setText(result.getCreate_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());

            if (isSeller){
                llButton.setVisibility(View.VISIBLE);
                tvBottomHint.setVisibility(View.VISIBLE);
                btInitiateRefund.setText("拒绝接单");
                btDownOrderDetails.setText("确认接单");
                tvBottomHint.setText("如超过预约时间，您未确认，订单自动关闭");
            }else {
                llButton.setVisibility(View.GONE);
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.red));
                }
                rlHintContent.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(result.getOrder_status_name());
                tvContent1.setVisibility(View.VISIBLE);
                tvContent1.setText("如超过预约时间，对方未确认，订单自动关闭");
            }

        }else if (orderStatus.equals("5")){
            // Status 5: a read-only view with order and appointment times and the past-due hint,
            // and no buttons.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.yiquxiao);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.gray4));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.gray4));
            llButton.setVisibility(View.GONE);
            if (!isSeller) {
                if (result.getCoupon_sum() == null) {
                    llDiscountCoupon.setVisibility(View.GONE);
                } else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
            }
            llDownOrderTime.setVisibility(View.VISIBLE);
            tvDownOrderTime.setText(result.getCreate_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            tvOrderPastdueHint.setVisibility(View.VISIBLE);
        }else if (orderStatus.equals("6")){
            // Status 6: pay time and the countdown row for both sides. The seller sees the
            // appointment time and no buttons. The buyer gets the running countdown,
            // confirm-complete (posting 11) and start-refund (posting 7).
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.jinxingzhong);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.orange4));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(result.getPay_time());
            llCountDown.setVisibility(View.VISIBLE);

            if (isSeller){
                llOppositeSubscribeTime.setVisibility(View.VISIBLE);
                tvOppositeSubscribeTime.setText(result.getAppointment_time());
                llButton.setVisibility(View.GONE);
            }else{
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.red));
                }
                rlHintContent.setVisibility(View.VISIBLE);
                // Days are folded into the hour field. Example: day "2" and hour "3" show 51
                // hours, while a null or "0" day shows the hour text as sent. The countdown is
                // then seeded from the three texts just set, so they must be plain integers. With
                // no remaining-time object, no countdown starts.
                if (result.getGetRemainingTime() != null) {
                    String day = result.getGetRemainingTime().getDay();
                    if (day != null && !"0".equals(day)) {
                        int dayHour = Integer.parseInt(day) * 24;
                        int hour = Integer.parseInt(result.getGetRemainingTime().getHour());
                        dayHour += hour;
                        tvHour.setText(dayHour + "");
                    } else {
                        tvHour.setText(result.getGetRemainingTime().getHour());
                    }
                    tvMinute.setText(result.getGetRemainingTime().getMin());
                    tvSecond.setText(result.getGetRemainingTime().getSec());

                    String hour = tvHour.getText().toString();
                    String minute = tvMinute.getText().toString();
                    String second = tvSecond.getText().toString();
                    startCountdown(hour, minute, second);
                }
                llYourSubscribeTime.setVisibility(View.VISIBLE);
                tvYourSubscribeTime.setText(result.getAppointment_time());
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText("若不处理，则默认完成，对方将受到您的付款");
                tvContent3.setVisibility(View.VISIBLE);
                tvContent3.setText("若您的订单无法进行，可发起退款");
                llButton.setVisibility(View.VISIBLE);
                btDownOrderDetails.setText("确认完成");
                btInitiateRefund.setText("发起退款");
            }
        }else if (orderStatus.equals("7")){
            // Status 7: pay and appointment times, the hint area and the countdown for both sides.
            // The seller sees the refund request time and gets confirm (posting 10) and refuse
            // (posting 8). The buyer sees when the refund was asked for and gets no buttons.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.tuikuan);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.green2));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(result.getPay_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            rlHintContent.setVisibility(View.VISIBLE);
            llCountDown.setVisibility(View.VISIBLE);
            // The same day-to-hour folding and countdown start as in status 6, here for both
            // sides.
            if (result.getGetRemainingTime() != null) {
                String day = result.getGetRemainingTime().getDay();
                if (day != null && !"0".equals(day)) {
                    int dayHour = Integer.parseInt(day) * 24;
                    int hour = Integer.parseInt(result.getGetRemainingTime().getHour());
                    dayHour += hour;
                    tvHour.setText(dayHour + "");
                } else {
                    tvHour.setText(result.getGetRemainingTime().getHour());
                }
                tvMinute.setText(result.getGetRemainingTime().getMin());
                tvSecond.setText(result.getGetRemainingTime().getSec());

                String hour = tvHour.getText().toString();
                String minute = tvMinute.getText().toString();
                String second = tvSecond.getText().toString();
                startCountdown(hour, minute, second);
            }
            if (isSeller){
                llOppositeRefundTime.setVisibility(View.VISIBLE);
                tvOppositeRefundTime.setText(result.getRefund_time());
                tvTitle.setVisibility(View.VISIBLE);
                tvContent3.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);
                btInitiateRefund.setText("拒绝退款");
            }else {
                llButton.setVisibility(View.GONE);
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.red));
                }
                llInitiateRefundTime.setVisibility(View.VISIBLE);
                tvInitiateRefundTime.setText(result.getRefund_time());
                tvContent1.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText("对方不操作则默认退款成功，退款金额返回到账户余额");
            }

        }else if (orderStatus.equals("8")){
            // Status 8: both sides get the hint area and only the main button. The seller sees the
            // request and refusal times and gets a contact-service button. The buyer sees the same
            // times, a countdown and an appeal button that opens OpinionFeedbackActivity.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.jujue);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.blue));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(result.getPay_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            rlHintContent.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.VISIBLE);
            btInitiateRefund.setVisibility(View.GONE);
            tvContent2.setVisibility(View.VISIBLE);

            if (isSeller){
                llOppositeRefundTime.setVisibility(View.VISIBLE);
                tvOppositeRefundTime.setText(result.getRefund_time());
                llMyDeclineRefundTime.setVisibility(View.VISIBLE);
                tvMyDeclineRefundTime.setText(result.getRefuse_refund_time());
                tvTitle.setText("系统处理中");
                tvContent3.setVisibility(View.VISIBLE);
                tvContent3.setText("如有疑问，请联系客服");
                btDownOrderDetails.setText("联系客服");
            }else {
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
                llInitiateRefundTime.setVisibility(View.VISIBLE);
                tvInitiateRefundTime.setText(result.getRefund_time());
                llDeclineRefundTime.setVisibility(View.VISIBLE);
                tvDeclineRefundTime.setText(result.getRefuse_refund_time());
                tvTitle.setText("对方拒绝退款");
                tvContent1.setVisibility(View.VISIBLE);
                tvContent1.setText("如果您的订单还没有进行，有问题可以\n进行申诉，会有工作人员进行相应的处理");

                llCountDown.setVisibility(View.VISIBLE);
                // The same folding and countdown start, only for the buyer side of status 8.
                if (result.getGetRemainingTime() != null) {
                    String day = result.getGetRemainingTime().getDay();
                    if (day != null && !"0".equals(day)) {
                        int dayHour = Integer.parseInt(day) * 24;
                        int hour = Integer.parseInt(result.getGetRemainingTime().getHour());
                        dayHour += hour;
                        tvHour.setText(dayHour + "");
                    } else {
                        tvHour.setText(result.getGetRemainingTime().getHour());
                    }
                    tvMinute.setText(result.getGetRemainingTime().getMin());
                    tvSecond.setText(result.getGetRemainingTime().getSec());

                    String hour = tvHour.getText().toString();
                    String minute = tvMinute.getText().toString();
                    String second = tvSecond.getText().toString();
                    startCountdown(hour, minute, second);
                }
                tvContent2.setText("不进行申诉，则默认订单完成");
                btDownOrderDetails.setText("申诉");
            }

        }else if (orderStatus.equals("9")){
            // Status 9 looks the same for both roles: refund request time and finish time, an
            // empty state-time row, a hint that service answers within 48 hours, and a
            // contact-service button.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.daiqueren);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(result.getPay_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            rlHintContent.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.VISIBLE);
            btInitiateRefund.setVisibility(View.GONE);

            if (result.getCoupon_sum() == null){
                llDiscountCoupon.setVisibility(View.GONE);
            }else {
                llDiscountCoupon.setVisibility(View.VISIBLE);
                tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
            }
            llInitiateRefundTime.setVisibility(View.VISIBLE);
            tvInitiateRefundTime.setText(result.getRefund_time());
            llDeclineRefundTime.setVisibility(View.VISIBLE);
            tvDeclineRefundTime.setText(result.getFinish_time());
            llStateTime.setVisibility(View.VISIBLE);
            tvSateTime.setText("");

            tvTitle.setText("申诉中");
            tvContent1.setVisibility(View.VISIBLE);
            tvContent1.setText("客服会在48小时之内受理给予答复\n如有疑问，请联系客服");

            btDownOrderDetails.setText("联系客服");


        }else if (orderStatus.equals("10")){
            // Status 10: order and appointment times, then either one refuse-time row from
            // finish_time when refund_time is empty, or the refund request and confirm rows when
            // it is set. The reminder shows with a leading "*" only when it is not empty.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            // Only this branch puts "/" between price and unit.
            tvOrderMoney.setText(result.getCommodity_price() + "/" + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.yiquxiao);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.gray4));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.gray4));
            llDownOrderTime.setVisibility(View.VISIBLE);
            tvDownOrderTime.setText(result.getCreate_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            tvOrderPastdueHint.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(result.getOrder_reminding())){
                tvOrderCancelHine.setVisibility(View.VISIBLE);
                tvOrderCancelHine.setText("*" + result.getOrder_reminding());
            }else {
                tvOrderCancelHine.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(result.getRefund_time())){
                llRefuseTime.setVisibility(View.VISIBLE);
                tvRefuseTime.setText(result.getFinish_time());
            }else {
                llApplyforRefundTime.setVisibility(View.VISIBLE);
                tvApplyforRefundTime.setText(result.getRefund_time());
                llAffirmRefundTime.setVisibility(View.VISIBLE);
                tvAffirmRefundTime.setText(result.getFinish_time());
            }

            if (!isSeller){
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
            }

        }else if (orderStatus.equals("11")){
            // Status 11: the buyer gets the gift button, the evaluate area and an evaluate button.
            // The gift list is requested here so the popup has items later. The seller sees
            // neither.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.daipingjia);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvOrderStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(result.getPay_time());

            if (isSeller){
                btGift.setVisibility(View.GONE);
                llEvaluateShow.setVisibility(View.GONE);
            }else {
                if (result.getCoupon_sum() == null){
                    llDiscountCoupon.setVisibility(View.GONE);
                }else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
                btGift.setVisibility(View.VISIBLE);
                llEvaluateShow.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);
                btDownOrderDetails.setText("评价");
                btInitiateRefund.setVisibility(View.GONE);

                presenter.loadGiftList();
            }

        }else if (orderStatus.equals("12")){
            // Status 12: a read-only view of the finished order with its stored rating, tags, last
            // gift and times, and no buttons.
            ApiClient.loadImage("http://img.example/" + result.getMember_img(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
            tvNickname.setText(result.getMember_name());
            tvOrderNumber.setText(orderCode);
            tvOrderType.setText(result.getTech_name());
            tvOrderMoney.setText(result.getCommodity_price() + result.getCommodity_unit());
            ivOrderStatus.setImageResource(R.mipmap.yiwancheng);
            tvOrderStatus.setText(result.getOrder_status_name());
            tvPayMoney.setText(result.getOrder_sum() + "元");
            tvPayMoney.setTextColor(getResources().getColor(R.color.red));
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(result.getPay_time());
            llClinchadealTime.setVisibility(View.VISIBLE);
            tvClinchadealTime.setText(result.getFinish_time());
            llSubscribeTime.setVisibility(View.VISIBLE);
            tvSubscribeTime.setText(result.getAppointment_time());
            llGraded.setVisibility(View.VISIBLE);
            // The stored content is split on spaces and the first token is dropped, and the rest
            // is shown with a space after each token. Example: "Great Punctual Friendly" shows
            // "Punctual Friendly ". A single token hides the row. Trailing empty tokens vanish
            // because String.split drops them.
            String[] ratingStr = result.getRating_content().split(" ");
            StringBuilder ratingSb = new StringBuilder();
            if (ratingStr.length == 1){
                tvEvaluateDetails.setVisibility(View.GONE);
            }else {
                for (int i = 0; i < ratingStr.length; i++) {
                    if (i != 0){
                        String str = ratingStr[i] + " ";
                        ratingSb.append(str);
                    }
                }
                tvEvaluateDetails.setVisibility(View.VISIBLE);
                tvEvaluateDetails.setText(ratingSb.toString());
            }
            llButton.setVisibility(View.GONE);
            List<OrderCenterDetailsBean.ResultBean.GiftResultBean> giftResult = result.getGiftResult();
            // Only the last entry of the gift list is shown, as its name, "X" and the count, then
            // the diamonds.
            if (giftResult != null && giftResult.size() > 0){
                llGift.setVisibility(View.VISIBLE);
                tvGift.setText(giftResult.get(giftResult.size() - 1).getGift_name() + " X" + giftResult.get(giftResult.size() - 1).getGift_num() + " " + giftResult.get(giftResult.size() - 1).getDiamond_num() + "钻");
            }

            // A value from "1" to "5" sets that many stars to xingxing_huang and the rest to
            // xingxing_hui. Any other non-empty value sets all of them to xingxing_hui, and null
            // or empty leaves the layout images as they are.
            String starRating = result.getStar_rating();
            if (starRating != null && !"".equals(starRating)) {
                if ("1".equals(starRating)) {
                    iv1star.setImageResource(R.mipmap.xingxing_huang);
                    iv2star.setImageResource(R.mipmap.xingxing_hui);
                    iv3star.setImageResource(R.mipmap.xingxing_hui);
                    iv4star.setImageResource(R.mipmap.xingxing_hui);
                    iv5star.setImageResource(R.mipmap.xingxing_hui);
                } else if ("2".equals(starRating)) {
                    iv1star.setImageResource(R.mipmap.xingxing_huang);
                    iv2star.setImageResource(R.mipmap.xingxing_huang);
                    iv3star.setImageResource(R.mipmap.xingxing_hui);
                    iv4star.setImageResource(R.mipmap.xingxing_hui);
                    iv5star.setImageResource(R.mipmap.xingxing_hui);
                } else if ("3".equals(starRating)) {
                    iv1star.setImageResource(R.mipmap.xingxing_huang);
                    iv2star.setImageResource(R.mipmap.xingxing_huang);
                    iv3star.setImageResource(R.mipmap.xingxing_huang);
                    iv4star.setImageResource(R.mipmap.xingxing_hui);
                    iv5star.setImageResource(R.mipmap.xingxing_hui);
                } else if ("4".equals(starRating)) {
                    iv1star.setImageResource(R.mipmap.xingxing_huang);
                    iv2star.setImageResource(R.mipmap.xingxing_huang);
                    iv3star.setImageResource(R.mipmap.xingxing_huang);
                    iv4star.setImageResource(R.mipmap.xingxing_huang);
                    iv5star.setImageResource(R.mipmap.xingxing_hui);
                } else if ("5".equals(starRating)) {
                    iv1star.setImageResource(R.mipmap.xingxing_huang);
                    iv2star.setImageResource(R.mipmap.xingxing_huang);
                    iv3star.setImageResource(R.mipmap.xingxing_huang);
                    iv4star.setImageResource(R.mipmap.xingxing_huang);
                    iv5star.setImageResource(R.mipmap.xingxing_huang);
                } else {
                    iv1star.setImageResource(R.mipmap.xingxing_hui);
                    iv2star.setImageResource(R.mipmap.xingxing_hui);
                    iv3star.setImageResource(R.mipmap.xingxing_hui);
                    iv4star.setImageResource(R.mipmap.xingxing_hui);
                    iv5star.setImageResource(R.mipmap.xingxing_hui);
                }
            }
            if (!isSeller) {
                if (result.getCoupon_sum() == null) {
                    llDiscountCoupon.setVisibility(View.GONE);
                } else {
                    llDiscountCoupon.setVisibility(View.VISIBLE);
                    tvPdiscountMoney.setText(result.getCoupon_sum() + "元");
                    tvPdiscountMoney.setTextColor(getResources().getColor(R.color.gray4));
                }
            }

        }
    }

    /**
     * Stores the list for the next gift popup. The popup reads it when it is built, so a later
     * call only affects later popups.
     */
    @Override
    public void setGiftList(List<GiftListBean.ResultBean> list) {
        giftList = list;
    }

    /**
     * Toasts that the tip arrived and closes the popup. Its dismiss listener undoes the dim.
     */
    @Override
    public void onGiftSent() {
        ToastUtils.show("对方已收到您的打赏");
        giftPopup.dismiss();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_center_details;
    }

    /**
     * One click handler for the five evaluate stars, the two action buttons, the gift button and
     * the contact button. The two action buttons do different things per status and role.
     */
    @OnClick({R.id.iv_1star_evaluate, R.id.iv_2star_evaluate, R.id.iv_3star_evaluate, R.id.iv_4star_evaluate, R.id.iv_5star_evaluate, R.id.bt_initiate_refund, R.id.bt_down_order_details, R.id.bt_gift, R.id.bt_contact_ta})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Stars 1 to 5 set starRating to the tapped number and fill that many stars, so
            // tapping star 2 after star 4 lowers the rating to 2.
            case R.id.iv_1star_evaluate:
                starRating = 1;
                iv1starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv2starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                iv3starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                iv4starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                iv5starEvaluate.setImageResource(R.mipmap.xingxing_hui);

                break;

            case R.id.iv_2star_evaluate:
                starRating = 2;
                iv1starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv2starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv3starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                iv4starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                iv5starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                break;

            case R.id.iv_3star_evaluate:
                starRating = 3;
                iv1starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv2starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv3starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv4starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                iv5starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                break;

            case R.id.iv_4star_evaluate:
                starRating = 4;
                iv1starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv2starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv3starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv4starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv5starEvaluate.setImageResource(R.mipmap.xingxing_hui);
                break;

            case R.id.iv_5star_evaluate:
                starRating = 5;
                iv1starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv2starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv3starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv4starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                iv5starEvaluate.setImageResource(R.mipmap.xingxing_huang);
                break;

            // Secondary button, each case sent with type 1: the seller on status 7 posts 8, and
            // the buyer on status 6 posts 7. Status 4 posts 10 with no role check, because only
            // the seller side sees the buttons there.
            case R.id.bt_initiate_refund:
                if (orderStatus.equals("7")){
                    if (isSeller){
                        presenter.updateOrderStatus("{\"orderCode\":\"" + orderCode + "\", \"orderStatus\":\"8\"}", 1);
                    }
                }else if (orderStatus.equals("6")){
                    if (!isSeller){
                        presenter.updateOrderStatus("{\"orderCode\":\"" + orderCode + "\", \"orderStatus\":\"7\"}", 1);
                    }
                }else if (orderStatus.equals("4")){
                    presenter.updateOrderStatus("{\"orderCode\":\"" + orderCode + "\", \"orderStatus\":\"10\"}", 1);
                }
                break;

            // Main button: 2 opens payment for the buyer, the seller on 4 posts 6, the buyer on 6
            // posts 11, and the seller on 7 posts 10. On 8 it dials service for the seller or
            // opens feedback for the buyer, the buyer on 11 posts a rating, and 9 dials service. A
            // role that does not match does nothing.
            case R.id.bt_down_order_details:
                if (orderStatus.equals("2")){
                    if (!isSeller){
                        Intent intent = new Intent(this, DownOrderActivity.class);
                        intent.putExtra("data", orderInfo);
                        startActivity(intent);
                    }
                }else if (orderStatus.equals("4")){
                    if (isSeller){
                        presenter.updateOrderStatus("{\"orderCode\":\"" + orderCode + "\", \"orderStatus\":\"6\"}", 0);
                    }
                }else if (orderStatus.equals("6")){
                    if (!isSeller){
                        presenter.updateOrderStatus("{\"orderCode\":\"" + orderCode + "\", \"orderStatus\":\"11\"}", 0);
                    }
                }else if (orderStatus.equals("7")){
                    if (isSeller){
                        presenter.updateOrderStatus("{\"orderCode\":\"" + orderCode + "\", \"orderStatus\":\"10\"}", 0);
                    }
                }else if (orderStatus.equals("8")){
                    if (isSeller){
                        callServiceWithPermission();
                    }else {
                        // Request code 1. onActivityResult only passes the result on to super, and
                        // onResume reloads the order on return.
                        startActivityForResult(new Intent(this, OpinionFeedbackActivity.class).putExtra("orderCode", orderCode), 1);
                    }
                }else if (orderStatus.equals("11")){
                    if (!isSeller) {
                        String evaluateDetails = etEvaluateDetails.getText().toString();
                        // The checks run in order: empty text, fewer than 10 chars, no star.
                        // Example: a 9-char text gets the at-least-10-chars toast even with a star
                        // picked.
                        if (TextUtils.isEmpty(evaluateDetails)) {
                            ToastUtils.show("请输入您对对方的看法");
                        } else if (evaluateDetails.length() < 10) {
                            ToastUtils.show("评价不能少于10个字");
                        } else if (starRating == 0) {
                            ToastUtils.show("请为对方评星");
                        } else {
                            // 用户输入需转义后再拼入JSON
                            String ratingMsg = "{\"orderCode\":\"" + orderCode + "\", \"starRating\":\"" + starRating + "\", \"ratingContent\":" + JSONObject.quote(evaluateDetails + selectedTags) + ", \"orderStatus\":\"12\"}";
                            // The content sent is the typed text directly followed by
                            // selectedTags, with no separator, and it asks for orderStatus 12.
                            // Status 12 later splits this content on spaces.
                            presenter.rateOrder(ratingMsg);
                        }
                    }
                }else if (orderStatus.equals("9")){
                    callServiceWithPermission();
                }
                break;

            case R.id.bt_gift:
                // Compares memberId with the stored "userid", whose default is empty. A match
                // blocks tipping yourself. Otherwise the balance load leads to onBalanceLoaded and
                // the popup.
                if (memberId.equals(SpUtils.get("userid", ""))){
                    ToastUtils.show("您不能给自己打赏");
                }else {
                    presenter.loadAccountBalance();
                }
                break;

            case R.id.bt_contact_ta:
                if (!memberId.equals(SpUtils.get("userid", ""))) {
                    // Starts a RongIM private chat with memberId, which is also passed as the chat
                    // title. A tap on your own order does nothing.
                    RongIM.getInstance().startPrivateChat(this, memberId, memberId);
                }
                break;
        }

    }

    @Override
    public void initView() {
        // Reads the order code and the role flag from the launching intent.
        orderCode = getIntent().getStringExtra("code");
        isSeller = getIntent().getBooleanExtra("state", false);

        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("订单详情");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));

        // Built with this activity, which implements AccountView.
        presenter = new AccountPresenter(this);
        initListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps selectedTags in step with the boxes: checking appends the label plus a space, and
     * unchecking removes the label plus a space. Example: checking "A" and "B" gives "A B ", and
     * unchecking "A" then leaves "B ".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String str = buttonView.getText().toString();
        if (isChecked){
            selectedTags += str + " ";
        }else {
            selectedTags = selectedTags.replace(str + " ", "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 101 with a non-empty result whose first entry is a granted
        // CALL_PHONE. A denial shows nothing.
        if (requestCode == 101 && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                showCallDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the status current after returning from payment,
        // feedback or recharge.
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Raising the run number ends the pool-thread loop at its next check and stops any queued
        // UI update from writing to this screen.
        countdownRun++;
        super.onDestroy();
    }
}
