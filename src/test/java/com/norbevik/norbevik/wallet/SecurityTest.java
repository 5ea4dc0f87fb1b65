/*
 * Exercises the account-security screens under Robolectric against Store: setting a pay password
 * after SMS verification, changing the login password, and real-name verification with three
 * photos, both new and reopened. Each test signs in through Harness, opens a screen with
 * WalletTest's start helper or with the intent the previous screen launched, and takes that intent
 * with next. Local input checks show their toast at once and are asserted directly, while checks
 * made by the server are waited for with Harness.await. The effect is checked on the Store
 * records, including passwords stored in EncryptUtils form.
 */
package com.norbevik.norbevik.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.MessageVerifyActivity;
import com.norbevik.norbevik.ui.activity.mine.ModificationLoginpwdActivity;
import com.norbevik.norbevik.ui.activity.mine.RealnameAttestationActivity;
import com.norbevik.norbevik.ui.activity.mine.SettingPaypwdActivity;
import com.norbevik.norbevik.ui.activity.mine.SettingPaypwdActivity2;
import com.norbevik.norbevik.utlis.EncryptUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.Store;

import static com.norbevik.norbevik.wallet.WalletTest.next;
import static com.norbevik.norbevik.wallet.WalletTest.popup;
import static com.norbevik.norbevik.wallet.WalletTest.start;
import static com.norbevik.norbevik.wallet.WalletTest.tap;
import static com.norbevik.norbevik.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /** Earlier tests' screens may still hold the app's shared pool (countdowns): start a fresh one. */
    @Before
    public void freshPool() {
        ThreadPoolManager.getInstance().shutdown();
    }

    /**
     * Sets the field's text directly, without simulating key presses.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the most recent toast, so a check after several taps only sees the last
     * message.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gets the SMS code sent to the member's phone, types it and goes on. */
    static Intent verify(MessageVerifyActivity screen, JSONObject member) {
        // Waits until the screen has loaded the member's phone, since requesting a code before
        // that would have nothing to send to.
        Harness.await(() -> text(screen, R.id.tv_phone).equals(member.getString("telephone")));
        tap(screen.findViewById(R.id.tv_gain_verify));
        // The success toast shows the server has recorded the code, which is then read from
        // Store.smsCodes and typed in.
        Harness.await(() -> "短信发送成功，请注意查收".equals(toast()));
        type(screen, R.id.et_verify, Store.smsCodes.get(member.getString("telephone")));
        tap(screen.findViewById(R.id.bt_next_step));
        // The screen finishes only after the server accepts the code; the intent it launched on
        // success is returned for the caller to open.
        Harness.await(screen::isFinishing);
        return next(screen);
    }

    @Test
    public void payPasswordIsSetAfterSmsVerification() {
        JSONObject member = Harness.signIn();
        SettingPaypwdActivity2 menu = start(SettingPaypwdActivity2.class, null);
        tap(menu.findViewById(R.id.tv_modification_paypwd));
        MessageVerifyActivity sms = Robolectric.buildActivity(MessageVerifyActivity.class, next(menu)).setup().get();
        tap(sms.findViewById(R.id.bt_next_step));
        // An empty code is rejected locally, so the toast is read without waiting.
        assertEquals("验证码不能为空", toast());
        type(sms, R.id.et_verify, "000000");
        tap(sms.findViewById(R.id.bt_next_step));
        // A wrong code is rejected by the server, so the test waits for the toast and then checks
        // the screen stayed open.
        Harness.await(() -> "验证码错误".equals(toast()));
        assertFalse(sms.isFinishing());
        Intent setting = verify(sms, member);
        assertEquals(SettingPaypwdActivity.class.getName(), setting.getComponent().getClassName());
        SettingPaypwdActivity screen = Robolectric.buildActivity(SettingPaypwdActivity.class, setting).setup().get();
        type(screen, R.id.again_paypswd, "12345");
        tap(screen.findViewById(R.id.bt_next_step));
        // Five digits fail the local length check; six digits are accepted below.
        assertEquals("支付密码长度少于6位", toast());
        type(screen, R.id.again_paypswd, "135790");
        tap(screen.findViewById(R.id.bt_next_step));
        Harness.await(screen::isFinishing);
        assertEquals("支付密码设置成功", toast());
        // Reads pay_pwd from the object signIn returned, so this check relies on that object being
        // the one the server updated.
        assertEquals(EncryptUtils.encrypt("135790"), member.getString("pay_pwd"));
    }

    @Test
    public void loginPasswordChecksInOrderThenServerChecksTheOldOne() {
        JSONObject member = Harness.signIn();
        // Sets the current login password directly on the member so the old-password check has a
        // known value.
        member.put("password", EncryptUtils.encrypt("oldpass"));
        ModificationLoginpwdActivity screen = start(ModificationLoginpwdActivity.class, null);
        // Each row is old, new, confirm and the expected toast, in the order the screen checks
        // them: all empty, new and confirm differing, a new password under 6 characters ("new1"
        // has 4), and new equal to old.
        String[][] cases = {{"", "", "", "所有密码输入都不能为空"}, {"oldpass", "newpass1", "newpass2", "新密码两次输入不一致"},
                {"oldpass", "new1", "new1", "新密码不能少于6位数"}, {"oldpass", "oldpass", "oldpass", "新旧密码输入一致"}};
        for (String[] c : cases) {
            type(screen, R.id.et_former_pwd, c[0]);
            type(screen, R.id.et_new_pwd, c[1]);
            type(screen, R.id.et_confirm_newpwd, c[2]);
            tap(screen.findViewById(R.id.bt_affirm));
            // These four are all rejected locally, so the toast is compared without waiting.
            assertEquals(c[3], toast());
        }
        // Passes every local check, so the server compares the old password and refuses it.
        type(screen, R.id.et_former_pwd, "wrongpass");
        type(screen, R.id.et_new_pwd, "newpass");
        type(screen, R.id.et_confirm_newpwd, "newpass");
        tap(screen.findViewById(R.id.bt_affirm));
        Harness.await(() -> "原密码错误".equals(toast()));
        // Only the old-password field is retyped; the new and confirm fields still hold "newpass"
        // from the previous attempt.
        type(screen, R.id.et_former_pwd, "oldpass");
        tap(screen.findViewById(R.id.bt_affirm));
        Harness.await(screen::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(EncryptUtils.encrypt("newpass"), member.getString("password"));
    }

        /**
         * Opens the date picker for the field and confirms it without changing the value; the
         * tests expect a confirmed end date of 2050-01-01.
         */
        static void pickDate(Activity screen, int id) {
        tap(screen.findViewById(id));
        tap(popup(R.id.tv_affirm));
    }

    @Test
    public void realNameIsVerifiedWithThreePhotos() throws Exception {
        JSONObject member = Harness.signIn();
        MessageVerifyActivity sms = start(MessageVerifyActivity.class, "message_verify_realname");
        Intent attest = verify(sms, member);
        RealnameAttestationActivity screen = Robolectric.buildActivity(RealnameAttestationActivity.class, attest).setup().get();
        tap(screen.findViewById(R.id.bt_submit));
        // With nothing filled in, the name is the first field checked.
        assertEquals("名字不能为空", toast());
        type(screen, R.id.et_realname, "张三");
        type(screen, R.id.et_card_number, "460100199001011234");
        pickDate(screen, R.id.tv_start_time);
        pickDate(screen, R.id.tv_end_time);
        tap(screen.findViewById(R.id.bt_submit));
        // Name, card number and both dates pass, so the missing photos are what the screen reports
        // next.
        assertEquals("身份证照片不能为空", toast());

        // Copies an app image into a temp file and registers a media provider that returns that
        // file's path with _ID 1, so the content URI handed back below resolves to a real file.
        File photo = File.createTempFile("card", ".png");
        Files.copy(new File("src/main/res/mipmap/touxiang.png").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ShadowContentResolver.registerProviderInternal("media",
                new Harness.Media(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, new Object[]{photo.getPath(), 1}));
        // Storage is marked mounted and the storage and camera permissions granted, so taking or
        // picking a photo is not blocked.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        int[] ids = {R.id.iv_inhand_card_head_picture, R.id.iv_card_front_picture, R.id.iv_card_contrary_picture};
        for (int i = 0; i < 3; i++) {
            tap(screen.findViewById(ids[i]));
            // The first image, the in-hand card photo, uses dialog item 0, which must launch the
            // camera; the other two use item 1, which must launch the gallery picker.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i == 0 ? 0 : 1);
            Intent pick = next(screen);
            assertEquals(i == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.getAction());
            // Every result returns the same content URI, which the provider registered above maps
            // to the temp image.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        }
        tap(screen.findViewById(R.id.bt_submit));
        Harness.await(screen::isFinishing);
        JSONObject record = Store.find("realnames", "member_id", member.getString("member_id"));
        assertEquals("张三", record.getString("real_name"));
        assertEquals("2050-01-01", record.getString("certificate_end_date"));
        // The stored record must point at a file that was actually uploaded to Store.
        assertTrue(Store.uploads.containsKey(record.getString("zm_pic_url")));
    }

    @Test
    public void reopeningShowsTheStoredRecordAndUpdatesIt() {
        JSONObject member = Harness.signIn();
        // Inserts an existing real-name record directly into Store so the screen opens in its
        // update mode.
        JSONObject record = new JSONObject();
        record.put("auth_id", "77");
        record.put("member_id", member.getIntValue("member_id"));
        record.put("real_name", "李四");
        record.put("certificate_no", "460100199001015678");
        record.put("certificate_begin_date", "2020-01-01");
        record.put("certificate_end_date", "2030-01-01");
        Store.table("realnames").add(record);
        RealnameAttestationActivity screen = start(RealnameAttestationActivity.class, null);
        Harness.await(() -> text(screen, R.id.et_realname).equals("李四"));
        assertEquals("2030-01-01", text(screen, R.id.tv_end_time));
        // With a record present, the card number can no longer be edited.
        assertFalse(screen.findViewById(R.id.et_card_number).isFocusable());
        pickDate(screen, R.id.tv_end_time);
        tap(screen.findViewById(R.id.bt_submit));
        Harness.await(screen::isFinishing);
        // Submitting updates the existing record in place rather than adding a new one, so the
        // inserted object itself now carries the new end date.
        assertEquals("2050-01-01", record.getString("certificate_end_date"));
    }
}
