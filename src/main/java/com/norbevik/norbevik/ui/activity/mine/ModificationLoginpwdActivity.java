/*
 * Changes the login password. The confirm button validates the three inputs locally, then sends
 * the encrypted new and old passwords to the server through ApiClient. The response callback
 * either finishes the screen on success or shows the server's message.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class ModificationLoginpwdActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;//标题栏
    @BindView(R.id.et_former_pwd)
    EditText etFormerPwd;//原密码
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;//新密码
    @BindView(R.id.et_confirm_newpwd)
    EditText etConfirmNewpwd;//确认新密码
    @BindView(R.id.bt_affirm)
    Button btAffirm;//确认

    @Override
    public int getLayout() {
        return R.layout.activity_modification_loginpwd;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("修改密码");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.bt_affirm)
    public void onViewClicked() {
        // fNewpwd is read from the old-password field and is sent as oldPwd.
        String fNewpwd = etFormerPwd.getText().toString();
        String newpwd = etNewPwd.getText().toString();
        String confirm_newpwd = etConfirmNewpwd.getText().toString();
        // Checks stop at the first failure: any empty field, new and confirmation differing, new
        // shorter than 6 characters, then new equal to old. Example: old "abc123" with new and
        // confirmation "abc12" fails on length before the equality check.
        if (TextUtils.isEmpty(fNewpwd) || TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(confirm_newpwd)) {
            ToastUtils.show("所有密码输入都不能为空");
        } else if (!newpwd.equals(confirm_newpwd)) {
            ToastUtils.show("新密码两次输入不一致");
        } else if (newpwd.length() < 6) {
            ToastUtils.show("新密码不能少于6位数");
        } else if (fNewpwd.equals(newpwd)) {
            ToastUtils.show("新旧密码输入一致");
        } else {
            //向服务器提交修改密码请求
            String pwdStr = "{" + "\"pwd\":" + "\"" + EncryptUtils.encrypt(newpwd) + "\"," + "\"oldPwd\":" + "\"" + EncryptUtils.encrypt(fNewpwd) + "\""  + "}";
            ApiClient.getApiService().changePassword(pwdStr).send(new NetListener() {
                @Override
                public boolean onEvent(NetEvent event) {
                    // Returns false for every event; only onResponse acts on the result.
                    return false;
                }

                @Override
                public void onResponse(NetEvent event, Call call) {
                    String res = (String) event.getObj();
                    // The response body is parsed as JSON; a "message" equal to "success" finishes
                    // the screen, and any other message is shown as a toast.
                    if (com.alibaba.fastjson.JSONObject.parseObject(res).getString("message").equals("success")) {
                        ToastUtils.show("密码修改成功");
                        finish();
                    } else {
                        ToastUtils.show(com.alibaba.fastjson.JSONObject.parseObject(res).getString("message"));
                    }
                }
            });
        }
    }
}
