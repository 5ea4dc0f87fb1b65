/*
 * Robolectric tests of password recovery and SMS sign-in. Each test adds a member to the server
 * package's Store, drives a screen by typing into its fields and clicking its buttons, then waits
 * for a toast or for the screen to finish. The SMS code is not read from the screen but from
 * Store.smsCodes, keyed by phone, which the server fills when it sends a code. Results are checked
 * on the JSONObject that Store.addMember returned, so the asserts see the server's changes only
 * because the server edits that same object.
 */
package com.norbevik.norbevik.start;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.login.ForgetPwdActivity;
import com.norbevik.norbevik.ui.activity.login.SmsLoginActivity;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Makes a member whose phone is "137" plus an eight-digit number built from Store.nextId,
     * stored with the encrypted password; e.g. nextId 42 gives 10000042 and the phone 13710000042.
     */
    static JSONObject member(String password) {
        Harness.start();
        return Store.addMember("137" + (10000000 + Store.nextId()), EncryptUtils.encrypt(password));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition holds at once, so this wait ends at its first check; callers wait for the
        // screen's answer separately, on a toast or on finishing.
        Harness.await(() -> true);
    }

    static void awaitToast(String text) {
        Harness.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordSetsTheNewOne() {
        JSONObject member = member("oldpass1");
        String phone = member.getString("telephone");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_gift_verify);
        awaitToast("信息发送成功，请注意查收");
        // The code the server kept for this phone when it sent the SMS, typed as a user would type
        // it from the message.
        type(activity, R.id.et_verify, Store.smsCodes.get(phone));
        type(activity, R.id.et_pwd, "newpass1");
        click(activity, R.id.bt_submit);
        Harness.await(activity::isFinishing);
        // The new password must be stored encrypted, the same way member() stores the old one.
        assertEquals(EncryptUtils.encrypt("newpass1"), member.getString("password"));
    }

    @Test
    public void aWrongCodeLeavesThePassword() {
        JSONObject member = member("oldpass1");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.et_phone, member.getString("telephone"));
        click(activity, R.id.tv_gift_verify);
        awaitToast("信息发送成功，请注意查收");
        type(activity, R.id.et_verify, "000000");
        type(activity, R.id.et_pwd, "newpass1");
        click(activity, R.id.bt_submit);
        awaitToast("验证码错误");
        // A refused code must leave the hash that member() stored.
        assertEquals(EncryptUtils.encrypt("oldpass1"), member.getString("password"));
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        Harness.start();
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.et_phone, "13600000000");
        click(activity, R.id.tv_gift_verify);
        awaitToast("手机还未注册");
        // An unknown phone gets no stored code, so nothing was sent.
        assertEquals(null, Store.smsCodes.get("13600000000"));
    }

    @Test
    public void smsLoginStoresTheToken() {
        JSONObject member = member("secret1");
        String phone = member.getString("telephone");
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_gain_verify);
        // This screen is waited on through the stored code rather than a toast, which is all that
        // typing the code needs.
        Harness.await(() -> Store.smsCodes.containsKey(phone));
        type(activity, R.id.et_verify, Store.smsCodes.get(phone));
        click(activity, R.id.bt_login);
        awaitToast("登录成功");
        // The saved token, turned into a String by + "", must lead back to this member in the
        // store.
        assertEquals(member, Store.memberOfToken(SpUtils.get("token", "") + ""));
    }

    @Test
    public void smsLoginRefusesAWrongCode() {
        JSONObject member = member("secret1");
        String phone = member.getString("telephone");
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_gain_verify);
        Harness.await(() -> Store.smsCodes.containsKey(phone));
        type(activity, R.id.et_verify, "000000");
        click(activity, R.id.bt_login);
        awaitToast("验证码错误");
        // Whatever token is saved, it must not belong to this member after a refused code.
        assertNotEquals(member, Store.memberOfToken(SpUtils.get("token", "") + ""));
    }
}
