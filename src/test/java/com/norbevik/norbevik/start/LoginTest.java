/*
 * Drives the sign-in screens under Robolectric and checks the results against Store: the splash
 * guide and countdown, password login with its local checks and the server's refusal, an
 * unreachable server, WeChat and QQ login, and phone registration. The helpers member, type, click
 * and awaitToast come from SignInTest, and awaitStarted waits for one screen to launch the next.
 * Screens that call the server react later, so checks wait through awaitStarted or awaitToast
 * instead of reading results at once. Store's members table, SMS codes and tokens are read
 * directly to confirm what the app stored and sent.
 */
package com.norbevik.norbevik.start;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.MainActivity;
import com.norbevik.norbevik.ui.activity.login.LoginActivity;
import com.norbevik.norbevik.ui.activity.login.PerfectionInfoActivity;
import com.norbevik.norbevik.ui.activity.login.RegisterActivity;
import com.norbevik.norbevik.ui.activity.login.SplashActivity;
import com.norbevik.norbevik.utlis.SpUtils;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

import static com.norbevik.norbevik.start.SignInTest.awaitToast;
import static com.norbevik.norbevik.start.SignInTest.member;
import static com.norbevik.norbevik.start.SignInTest.click;
import static com.norbevik.norbevik.start.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Polls with peek, which leaves the intent in place, until some activity has been started,
     * then takes it with getNextStartedActivity, so each call consumes one started intent and a
     * second call waits for the next one.
     */
    static Intent awaitStarted(android.app.Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Harness.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void splashFirstShowsTheGuideThenLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = splash.findViewById(R.id.viewpager);
        // The guide has four pages, so index 3 below is the last page, which the test moves to
        // before tapping the skip control.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        click(splash, R.id.tv_jumpover);
        assertEquals(LoginActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void laterRunsCountDownToMainWhenSignedIn() {
        Harness.signIn();
        // The test name treats this preference as marking a later run, so the splash counts down
        // instead of showing the guide.
        SpUtils.put("splash", "4931");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        JSONObject member = member("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, member.getString("telephone"));
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.bt_login);
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // The saved token must map back to the very member that logged in, and both userid and
        // ry_token are expected to hold that member's member_id.
        assertEquals(member, Store.memberOfToken(SpUtils.get("token", "") + ""));
        assertEquals(member.getString("member_id"), SpUtils.get("userid", ""));
        assertEquals(member.getString("member_id"), SpUtils.get("ry_token", ""));
    }

    @Test
    public void loginChecksItsInputThenShowsTheServersRefusal() {
        JSONObject member = member("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Validation runs in a fixed order: empty fields first, then the phone format ("12345" is
        // too short), then password length ("short" has 5 characters, under the 6-character
        // minimum); only the last attempt passes all three and reaches the server, which rejects
        // the wrong password.
        click(login, R.id.bt_login);
        awaitToast("手机号码或者密码不能为空");
        type(login, R.id.et_phone, "12345");
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.bt_login);
        awaitToast("手机号码输入错误");
        type(login, R.id.et_phone, member.getString("telephone"));
        type(login, R.id.et_pwd, "short");
        click(login, R.id.bt_login);
        awaitToast("密码不能少于6位");
        type(login, R.id.et_pwd, "wrongpwd");
        click(login, R.id.bt_login);
        awaitToast("账号或密码错误");
        // No screen may have been launched by any of the failed attempts.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aLoginThatCannotReachTheServerSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Points the app at an address where nothing answers, so both the password login and the
        // QQ login below end in the network-error toast.
        System.setProperty("norbevik.server", "http://127.0.0.1:1/app");
        type(login, R.id.et_phone, "13900000000");
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.bt_login);
        awaitToast("网络错误");
        // Clears the earlier toast so the second awaitToast cannot match the first login's
        // message.
        ShadowToast.reset();
        Tencent.setTestAccount("qq-openid-2", "小明", "男", "http://q.example/head.png");
        click(login, R.id.iv_qq_login);
        awaitToast("网络错误");
        // Removes the QQ test account before Harness.start(), so the account set above does not
        // carry into later tests.
        Tencent.setTestAccount(null, null, null, null);
        Harness.start();
    }

    @Test
    public void weChatLoginSaysWeChatIsMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wx_login);
        awaitToast("请先安装微信应用");
    }

    @Test
    public void qqLoginBindsAPhoneThenSignsIn() {
        Harness.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no QQ test account set, the QQ login is reported as cancelled.
        click(login, R.id.iv_qq_login);
        awaitToast("授权取消");
        Tencent.setTestAccount("qq-openid-1", "小明", "男", "http://q.example/head.png");
        click(login, R.id.iv_qq_login);
        // An unknown QQ openid is not signed in directly; the app first opens a binding screen,
        // whose intent is passed on to RegisterActivity.
        Intent bind = awaitStarted(login);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        // Builds an 11-digit number from a fresh Store id, e.g. id 42 gives "135" + 10000042 =
        // "13510000042", so each run registers a phone that is not yet taken.
        String phone = "135" + (10000000 + Store.nextId());
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_gain_verify);
        // The verification code only exists once the request has reached Store, so the test waits
        // for it before typing it.
        Harness.await(() -> Store.smsCodes.containsKey(phone));
        type(register, R.id.et_verify, Store.smsCodes.get(phone));
        type(register, R.id.et_pwd, "secret1");
        click(register, R.id.bt_next_step);
        Harness.await(() -> Store.find("members", "qq_open_id", "qq-openid-1") != null);
        JSONObject member = Store.find("members", "qq_open_id", "qq-openid-1");
        assertEquals(phone, member.getString("telephone"));
        // The QQ account's gender passed above is stored as sex "1".
        assertEquals("1", member.getString("sex"));
        // The same openid is now bound to a member, so a second QQ login goes straight to
        // MainActivity.
        click(login, R.id.iv_qq_login);
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertEquals(member.getString("member_id"), SpUtils.get("userid", ""));
        Tencent.setTestAccount(null, null, null, null);
    }

    @Test
    public void registrationLeadsToCompletingTheProfile() {
        Harness.start();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "135" + (10000000 + Store.nextId());
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_gain_verify);
        Harness.await(() -> Store.smsCodes.containsKey(phone));
        type(register, R.id.et_verify, Store.smsCodes.get(phone));
        type(register, R.id.et_pwd, "secret1");
        click(register, R.id.bt_next_step);
        assertEquals(PerfectionInfoActivity.class.getName(), awaitStarted(register).getComponent().getClassName());
        // Registration also signs the new member in: the saved token must belong to the member
        // with the newly registered phone.
        assertEquals(Store.find("members", "telephone", phone), Store.memberOfToken(SpUtils.get("token", "") + ""));
    }
}
