/*
 * Opens three screens under Robolectric. The member's coupon list and a skill's paged reviews are
 * filled from rows put into the server's tables. The video player is driven through Robolectric's
 * VideoView and MediaPlayer shadows. Network answers are awaited with Harness.await, and row()
 * builds the table rows.
 */
package com.norbevik.norbevik.pay;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.find.PlayVideoActivity;
import com.norbevik.norbevik.ui.activity.mine.LookAllEvaluateActivity;
import com.norbevik.norbevik.ui.activity.mine.MineDiscountCouponActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leaves: coupons, a skill's reviews and playing a video. */
@RunWith(RobolectricTestRunner.class)
public class LeavesTest {

    /**
     * pairs alternate key and value, and every key must be a String; an odd count reads past the
     * array's end.
     */
    private static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }

    @After
    public void tearDown() {
        // Lets ButterKnife take clicks again in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheMembersCoupons() {
        String me = Harness.signIn().getString("member_id");
        // Only the two coupons whose memberId is the signed-in member's may appear, so the list is
        // awaited at exactly 2 children.
        Store.table("coupons").add(row("memberId", me, "couponName", "满减券", "couponSum", "5", "useCondition", "满30可用", "endTime", "2027-01-01", "couponStatus", "0"));
        Store.table("coupons").add(row("memberId", me, "couponName", "通用券", "couponSum", "8", "endTime", "2026-01-01", "couponStatus", "2"));
        Store.table("coupons").add(row("memberId", "other", "couponName", "别人的", "couponSum", "9", "couponStatus", "0"));
        MineDiscountCouponActivity activity = Robolectric.buildActivity(MineDiscountCouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("￥5", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("满30可用", ((TextView) first.findViewById(R.id.tv_usable_type_right)).getText().toString());
        // The coupon with couponStatus 0 hides the status image; the one with status 2 shows it.
        assertEquals(View.GONE, first.findViewById(R.id.iv_discount_coupon_status).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_discount_coupon_status).getVisibility());
    }

    @Test
    public void pagesThroughASkillsReviews() {
        Harness.signIn();
        // Each review row shows this buyer's nick name beside its text.
        JSONObject buyer = Store.addMember("13900000001", "x");
        buyer.put("nick_name", "小王");
        String skill = "MT" + Store.nextId();
        for (int i = 1; i <= 12; i++) {
            // The orders in status 12 for this memberTechId are the reviews. i % 9 + 1 keeps the
            // day a single digit after the fixed 0 (i = 8 gives 9, i = 9 gives 1).
            Store.table("orders").add(row("orderCode", skill + "-" + i, "buyerId", buyer.getString("member_id"), "memberTechId", skill,
                    "orderStatus", 12, "starRating", "5", "ratingContent", "评价" + i, "ratingTime", "2026-12-0" + (i % 9 + 1) + " 10:00:00"));
        }
        LookAllEvaluateActivity activity = Robolectric.buildActivity(LookAllEvaluateActivity.class,
                new Intent().putExtra("memberTechId", skill)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The first page holds 10 of the 12 reviews, and its first row is the twelfth one added.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("评价12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_evaluate)).getText().toString());
        assertEquals("小王", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        // The first scroll loads the last 2; the second finds nothing more, and the screen says so
        // in a toast.
        scrollToEnd(list);
        Harness.await(() -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        Harness.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void scrollToEnd(RecyclerView list) {
        // smoothScrollToPosition only starts an animation; idling the looper over 3 seconds of its
        // clock lets the scroll reach the last item.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void playsTheVideoWithItsControls() throws Exception {
        String url = "http://media.example/v1.mp4";
        ActivityController<PlayVideoActivity> screen = Robolectric.buildActivity(PlayVideoActivity.class, new Intent().putExtra("data", url)).setup();
        PlayVideoActivity activity = screen.get();
        VideoView video = activity.findViewById(R.id.videoView);
        // The shadow VideoView only records the path; nothing is fetched.
        assertEquals(url, shadowOf(video).getVideoPath());
        activity.findViewById(R.id.bt_play).performClick();
        assertEquals("视频正在准备中", ShadowToast.getTextOfLatestToast());

        // A 5000 ms clip with no preparation delay, so prepare() returns at once. The prepared
        // player is then handed to the screen's listener by hand, as the shadow VideoView does not
        // call it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hint).getVisibility());
        // The seek bar's max is the clip's duration, 5000.
        assertEquals(5000, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        assertTrue(player.isPlaying());
        // Idling between clicks lets ButterKnife take the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_pause).performClick();
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_play).performClick();
        assertTrue(player.isPlaying());

        // Tapping the video leaves the screen; its onDestroy stops the player through its views.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.videoView).performClick();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        assertFalse(player.isPlaying());
        // The result code was set before the screen finished and is still there after destroy.
        assertEquals(1008, shadowOf(activity).getResultCode());
    }
}
