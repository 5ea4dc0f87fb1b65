// Stand-in for Alipay's PayTask: answers unpaid (user cancelled) unless a test's own call has set paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** A test's own call: whether the next payments succeed. */
    public static void setTestPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        // Ignores orderInfo; Alipay's PayTask pays exactly that order.
        return paid ? "resultStatus={9000};memo={};result={}" : "resultStatus={6001};memo={用户取消};result={}";
    }
}
