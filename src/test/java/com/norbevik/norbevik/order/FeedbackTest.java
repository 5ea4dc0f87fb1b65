/*
 * Drives OpinionFeedbackActivity through Robolectric in three modes, chosen by the launch intent:
 * an appeal when an orderCode extra is given, a report when a memberId extra is given, and plain
 * feedback when no extra is given. Each test builds a fresh activity, then types and submits text
 * through the helpers. It then waits with Harness.await for the activity to finish or for a toast
 * to show. Finally it checks the row left in a Store table and, for pictures, the bytes kept in
 * Store.uploads. Before each test, setUp signs a member in and adds a second member for appeals
 * and reports to point at.
 */
package com.norbevik.norbevik.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.OpinionFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, reports and an order's appeal, with pictures through the picker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Signed-in member from Harness.signIn; its member_id is expected as the appeal's buyer and as
     * the memberId of stored suggestions.
     */
    private JSONObject me;
    /**
     * Second member, whose phone is built from a fixed prefix plus Store.nextId(); it is the
     * order's seller and the reported member.
     */
    private JSONObject other;

    @Before
    public void setUp() {
        me = Harness.signIn();
        other = Store.addMember("136" + Store.nextId(), "x");
    }

    /**
     * setup() runs the lifecycle through resume, so the views exist and the screen has read its
     * intent extras before the test touches them.
     */
    private static OpinionFeedbackActivity open(Intent intent) {
        return Robolectric.buildActivity(OpinionFeedbackActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so toasts and started
     * activities are visible to the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and submits it. */
    private static void submit(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_opinion_feedback)).setText(text);
        click(activity, R.id.bt_submit);
    }

    /**
     * Takes the newest row of a Store table as the one the last submit added; it throws if the
     * table is empty.
     */
    private static JSONObject last(String table) {
        List<JSONObject> rows = Store.table(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void anAppealCarriesItsPictureAndWaitsForTheService() throws IOException {
        // The order goes straight into Store's orders table with this member as buyer; the same
        // object is read again at the end to see the status change the appeal makes.
        JSONObject order = new JSONObject();
        order.put("orderCode", "N" + Store.nextId());
        order.put("buyerId", me.getString("member_id"));
        order.put("sellerId", other.getString("member_id"));
        order.put("orderStatus", 8);
        Store.table("orders").add(order);
        OpinionFeedbackActivity activity = open(new Intent().putExtra("orderCode", order.getString("orderCode")));
        // A three-picture hint shows that the orderCode extra put the screen in appeal mode.
        assertEquals("点击可上传图片，最多上传3张", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        // Empty text is refused with the appeal-specific prompt, and the screen stays open.
        submit(activity, "");
        assertEquals("请输入您申诉的内容", ShadowToast.getTextOfLatestToast());

        // Storage and camera permissions are granted first; the picture click that follows is
        // expected to start a picker for a result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, R.id.iv_uploading_pic);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started with request code 188 and a GET_CONTENT action; receiveResult
        // below hands back this same intent, so the result reaches the matching request.
        assertEquals(188, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 8x8 PNG is written, so a decodable file sits behind the file Uri returned to the
        // screen.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "refund.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The first picture slot becoming visible shows that the result was accepted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_feedback_pic1).getVisibility());

        submit(activity, "对方拒绝退款，但服务没有进行");
        // Submission is asynchronous, so the test polls until the activity finishes before it
        // reads Store.
        Harness.await(activity::isFinishing);
        JSONObject appeal = last("appeals");
        assertEquals("对方拒绝退款，但服务没有进行", appeal.getString("appealContext"));
        // The first picture's path is a key into Store.uploads; non-empty bytes there show that
        // the picture was uploaded, not just named.
        String path = appeal.getJSONArray("pictures").getJSONObject(0).getString("commodityImgPath");
        assertTrue(Store.uploads.get(path).length > 0);
        // This is the same order object inserted above: it starts at 8 and must read 9 after the
        // appeal.
        assertEquals(9, order.getIntValue("orderStatus"));
    }

    @Test
    public void aPictureFromTheGalleryIsShownAndSent() throws IOException {
        // With no extras, the screen is in plain feedback mode.
        OpinionFeedbackActivity activity = open(new Intent());
        File picture = new File(activity.getCacheDir(), "gallery.png");
        Intent pick = new Intent(Intent.ACTION_PICK);
        // The test starts an ACTION_PICK for request code 2 itself and answers it, which feeds a
        // gallery Uri from Harness.galleryPicture into the screen's result handling without going
        // through the picture click.
        activity.startActivityForResult(pick, 2);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Harness.galleryPicture(picture)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_feedback_pic1).getVisibility());

        submit(activity, "图片里是出错的页面");
        Harness.await(activity::isFinishing);
        // The uploaded bytes must equal the file's bytes exactly, not just be present.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Store.uploads.get(last("suggestions").getString("pics")));
    }

    @Test
    public void aReportIsStoredOrRefusedForAnUnknownMember() {
        // The memberId extra selects report mode aimed at the other member.
        OpinionFeedbackActivity activity = open(new Intent().putExtra("memberId", other.getString("member_id")));
        submit(activity, "发布虚假信息");
        Harness.await(activity::isFinishing);
        assertEquals("举报成功，后台会马上处理", ShadowToast.getTextOfLatestToast());
        assertEquals(other.getString("member_id"), last("reports").getString("aboutMemberId"));

        // With "0" as memberId, the test waits for the unknown-member toast instead of for the
        // activity to finish.
        OpinionFeedbackActivity unknown = open(new Intent().putExtra("memberId", "0"));
        submit(unknown, "发布虚假信息");
        Harness.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackNeedsItsTextAndIsStored() {
        OpinionFeedbackActivity activity = open(new Intent());
        // Empty text is refused with the feedback-specific prompt.
        submit(activity, "");
        assertEquals("请输入您的意见，或者想反馈的信息", ShadowToast.getTextOfLatestToast());
        submit(activity, "希望增加夜间模式");
        Harness.await(activity::isFinishing);
        assertEquals("希望增加夜间模式", last("suggestions").getString("content"));
        // The stored suggestion carries the signed-in member's id, although no intent extra named
        // it.
        assertEquals(me.getString("member_id"), last("suggestions").getString("memberId"));
    }
}
