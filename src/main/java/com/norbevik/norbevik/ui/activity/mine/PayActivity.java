/*
 * Takes an order string from the launching intent's "data" extra and hands it to the Alipay
 * PayTask on a background thread, because that call blocks until payment ends. The raw result is
 * posted to a handler on the main thread, parsed with PayResult, and mapped to a toast, an
 * activity result and possibly finish().
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norbevik.norbevik.utlis.PayResult;
import com.norbevik.norbevik.utlis.ToastUtils;

public class PayActivity extends Activity {

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the raw string returned by PayTask.pay, as set in startPay's
                    // runnable.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        // The caller sees result code 101 on success. The failure branch finishes
                        // without setResult, so the caller receives the default RESULT_CANCELED.
                        setResult(101, new Intent());
                        finish();
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // In this case the activity stays open and sets no result.
                            ToastUtils.show("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.show("支付失败");
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Returns immediately; the outcome arrives later as message what == 1.
     */
    public void startPay(final String payInfo) {
        // TextUtils.isEmpty is true for both null and "", so a missing extra also shows the error
        // dialog and then closes the screen on confirm.
        if (TextUtils.isEmpty(payInfo)) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("网络出错，code：" + "100089")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Sent through the handler because UI calls such as ToastUtils.show, setResult and
                // finish must run on the main thread, not on this worker thread.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Payment starts right away on every onCreate, including a re-creation of the activity.
        startPay(getIntent().getStringExtra("data"));
    }
}
