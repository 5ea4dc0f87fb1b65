/*
 * Lets the user change their nickname. The confirm button sends it as a JSON body through
 * ApiClient's changeNickname call. A "200" code in the reply closes the screen with result code
 * 666 and the new name in the "nickname" extra. Any other code shows the server's "message". Empty
 * input is rejected locally with a toast.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.Intent;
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
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

/*
    修改昵称
 */
public class AmendNicknameActivity extends BaseActivity {
	@BindView(R.id.common_title_view)
	CommonTitleView commonTitleView;
	@BindView(R.id.et_nickname)
	EditText etNickname;
	@BindView(R.id.bt_affirm)
	Button btAffirm;

	@Override
	public int getLayout() {
		return R.layout.activity_amend_nickname;
	}

	@Override
	public void initView() {
		commonTitleView.setLeftImageViewGone(0);
		commonTitleView.setMiddleText("修改昵称");
		commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bt_affirm)//确认按钮，保存昵称后结束当前页面
	public void onViewClicked() {
		final String nickname = etNickname.getText().toString();
		// Only the empty string is rejected here; text made only of spaces is sent as typed.
		if (!TextUtils.isEmpty(nickname)) {
			JSONObject params = new JSONObject();
			params.put("nickName", nickname);
			String cont = params.toJSONString();
			ApiClient.getApiService().changeNickname(cont).send(new NetListener() {
				@Override
				public boolean onEvent(NetEvent evt) {
					return false;
				}

				@Override
				public void onResponse(NetEvent evt, Call call) {
					String result = (String) evt.getObj();
					// The reply is parsed as JSON and its "code" is read with getString and
					// compared as a string, so a numeric 200 also matches.
					if (JSONObject.parseObject(result).getString("code").equals("200")) {
						ToastUtils.show("修改成功");
						setResult(666, new Intent().putExtra("nickname", nickname));
						finish();
					} else {
						ToastUtils.show(JSONObject.parseObject(result).getString("message"));
					}
				}
			});
		} else {
			ToastUtils.show("请输入你要修改的昵称");
		}
	}
}
