/*
 * Callbacks to show a bank card, or report that attestation is needed.
 */
package com.norbevik.norbevik.ui.activity.mine.view;

import com.norbevik.norbevik.bean.BankcardBean;

public interface BankcardView {

    void showBankcard(BankcardBean.ResultBean result);

    void onNeedAttestation();

}
