/*
 * Shows the account settings screen. initView fills the title and the cache size, hides the logout
 * button when no token is saved, then fetches the safety info, whose pay-password and real-name
 * flags decide where two rows lead. Every row and the logout button go through onViewClicked,
 * which opens another screen, opens the clear-cache dialog, or sends the logout request. A
 * completed logout empties the saved token and the long_lati entry, posts an event, signs out of
 * RongIM and closes this screen with result 886. A result of 4931 coming back from a child screen
 * is passed up, and this screen also closes.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.dratanex.bbhttp.NetRequest;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.MySafetyInfoBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.CacheUtils;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MineSettingActivity extends BaseActivity{

    @BindView(R.id.rl_modification_loginpwd)
    RelativeLayout rlModificationLoginpwd;
    @BindView(R.id.rl_setting_paypwd)
    RelativeLayout rlSettingPaypwd;
    @BindView(R.id.rl_realname_attestation)
    RelativeLayout rlRealnameAttestation;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    @BindView(R.id.rl_news_setting)
    RelativeLayout rlNewsSetting;
    @BindView(R.id.rl_cancel_cache)
    RelativeLayout rlCancelCache;
    @BindView(R.id.rl_useassist)
    RelativeLayout rlUseassist;
    @BindView(R.id.rl_opinion_feedback)
    RelativeLayout rlOpinionFeedback;
    @BindView(R.id.bt_dropout_accounts)
    Button btDropoutAccounts;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    /**
     * Result part of the last safety-info response. It stays null until a response arrives with a
     * non-null result, and onViewClicked treats null the same as a flag that is not "1".
     */
    private MySafetyInfoBean.ResultBean safetyInfo;


    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("设置");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        try {
            // If CacheUtils throws, the failure is only printed and tvCache keeps its layout text.
            tvCache.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no saved token (null or empty) the logout button is hidden, so the logout branch of
        // onViewClicked can only run while a token is stored.
        if (SpUtils.get("token", "") == null ||
                "".equals(SpUtils.get("token", "").toString())) {
            btDropoutAccounts.setVisibility(View.GONE);
        }
        // The request is asynchronous. Taps on the pay-password or real-name rows before the
        // response arrives take the message-verify branch.
        loadSafetyInfo();
    }

    private void loadSafetyInfo() {
        NetRequest<MySafetyInfoBean> netEvent = ApiClient.getApiService().getSafetyInfo();
        netEvent.send(new NetListener() {

            @Override
            public boolean onEvent(NetEvent netEvent) {

                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call call) {
                MySafetyInfoBean myIncomeBean = (MySafetyInfoBean) netEvent.getObj();
                // A response with a null result leaves any earlier safetyInfo in place.
                if (myIncomeBean.getResult() != null) {

                    safetyInfo = myIncomeBean.getResult();

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4931 with non-null data is acted on, whatever the request code. It is
        // forwarded unchanged to this screen's caller and the screen closes. Any other result,
        // including a plain back from EmployAssistActivity, is ignored.
        if (resultCode == 4931 && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }

    @OnClick({R.id.rl_modification_loginpwd, R.id.rl_setting_paypwd,
            R.id.rl_realname_attestation, R.id.rl_bankcard, R.id.rl_blacklist,
            R.id.rl_news_setting, R.id.rl_cancel_cache, R.id.rl_useassist,
            R.id.rl_opinion_feedback, R.id.bt_dropout_accounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_modification_loginpwd:
                startActivity(new Intent(this, ModificationLoginpwdActivity.class));
                break;
            case R.id.rl_setting_paypwd:
                // Pay-password status "1" opens SettingPaypwdActivity2 directly. Any other value,
                // or no safety info yet, opens MessageVerifyActivity with type
                // "message_verify_paypwd" first.
                if (safetyInfo!=null&&"1".equals(safetyInfo.getPay_pwd_status())){
                    startActivity(new Intent(this, SettingPaypwdActivity2.class));
                }else {
                    Intent intent = new Intent(this, MessageVerifyActivity.class);
                    intent.putExtra("type", "message_verify_paypwd");
                    startActivity(intent);
                }
                break;
            case R.id.rl_realname_attestation:
                // Real name uses the same split: "1" goes straight to RealnameAttestationActivity,
                // and anything else goes first to message verification with
                // "message_verify_realname".
                if (safetyInfo!=null&&"1".equals(safetyInfo.getReal_name())){
                    startActivity(new Intent(this, RealnameAttestationActivity.class));
                }else {
                    Intent intent = new Intent(this, MessageVerifyActivity.class);
                    intent.putExtra("type", "message_verify_realname");
                    startActivity(intent);
                }
                break;
            case R.id.rl_bankcard:
                startActivity(new Intent(this, BankcardActivity.class));
                break;
            case R.id.rl_blacklist:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.rl_news_setting:
                startActivity(new Intent(this, NewsSettingActivity.class));
                break;
            case R.id.rl_cancel_cache:
                // Relies on the text CacheUtils last wrote. Only the exact string "0K" counts as
                // empty and shows a toast instead of the dialog; any other text opens the
                // confirmation dialog.
                if (tvCache.getText().toString().equals("0K")) {
                    ToastUtils.show("缓存为0，您不需要清除");
                    return;
                } else {
                    try {
                        showClearCacheDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.rl_useassist:
                // Request code 1. The result returns through onActivityResult above, which looks
                // only at the result code.
                startActivityForResult(new Intent(this, EmployAssistActivity.class), 1);
                break;
            case R.id.rl_opinion_feedback:
                startActivity(new Intent(this, OpinionFeedbackActivity.class));
                break;

            case R.id.bt_dropout_accounts:
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                // The base address comes from the system property norbevik.server, falling back to
                // a built-in default. The stored token is sent in a "token" header of a GET to
                // /member/logout.
                builder.url(System.getProperty("norbevik.server", "https://api.service.example/app") + "/member/logout")
                        .addHeader("token", SpUtils.get("token", "").toString())
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .get();
                Request request = builder.build();
                client.newCall(request).enqueue(new Callback() {
                    // A failed call changes nothing: the token stays saved and the screen stays
                    // open.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    // Any response, whatever its HTTP status, counts as a completed logout. The
                    // cleanup is posted to the UI thread, so setResult, the EventBus post and
                    // finish run there rather than on the OkHttp callback thread.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // The caller receives result 886 with an empty Intent once
                                // finish() runs below.
                                setResult(886, intent);
                                SpUtils.put("token", "");
                                // tell subscribers that the token was cleared
                                EventBus.getDefault().post(10086);
                                // The stored "long_lati" entry is emptied as well.
                                SpUtils.put("long_lati", "");
                                // The RongIM instance is checked first, so logout is skipped when
                                // none is available.
                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().logout();
                                }
                                finish();
                            }
                        });

                    }
                });

                break;
        }
    }

    // 清除缓存的Dialog
    private void showClearCacheDialog() throws Exception {
        // The message shows the size computed at the moment the dialog opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要清除缓存: " + CacheUtils.getTotalCacheSize(this));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the cache, then recomputes the size into tvCache. If that text is now
                // "0K", the next tap on the row gets the toast instead of this dialog.
                CacheUtils.clearAllCache(MineSettingActivity.this);
                dialog.dismiss();
                try {
                    tvCache.setText(CacheUtils.getTotalCacheSize(MineSettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; the cache and tvCache are untouched.
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
