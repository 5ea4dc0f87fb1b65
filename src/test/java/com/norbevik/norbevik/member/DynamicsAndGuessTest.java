/*
 * Covers another member's dynamics page, its blacklist menu and the suggestion grid on the
 * finished-order screen. Each test signs in, creates a seller through
 * MemberPageTest.sellerWithSkill and stores it in a field that tearDown hands to
 * MemberPageTest.forget. post writes dynamics rows straight into the shared Store before a page is
 * opened, so the page's first load lists them. Clicks go through MemberPageTest.click, which idles
 * the main looper after each click.
 */
package com.norbevik.norbevik.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.find.PlayVideoActivity;
import com.norbevik.norbevik.ui.activity.find.UserDynamicActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.activity.mine.OrderAccomplishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A member's dynamics, and the finished-order screen's suggestions. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsAndGuessTest {

    /**
     * tearDown passes this to forget, which reads its member_id, so every test must assign it
     * before it ends.
     */
    private JSONObject seller;

    @After
    public void tearDown() {
        MemberPageTest.forget(seller);
    }

    private static void post(JSONObject member, String type, String sourceUrl) {
        JSONObject dynamic = new JSONObject();
        dynamic.put("memberId", member.getString("member_id"));
        dynamic.put("dynamicType", type);
        dynamic.put("sourceUrl", sourceUrl);
        dynamic.put("dynamicDesc", "今天");
        // The day digit comes from the table's current size, so a post added later gets a later
        // day: with 0 rows the day is 1, with 1 row it is 2. After nine rows the digit wraps back
        // to 1.
        dynamic.put("createTime", "2026-12-0" + (Store.table("dynamics").size() % 9 + 1) + " 10:00:00");
        Store.table("dynamics").add(dynamic);
    }

    private static UserDynamicActivity open(JSONObject member) {
        return Robolectric.buildActivity(UserDynamicActivity.class,
                new Intent().putExtra("memberId", member.getString("member_id"))).setup().get();
    }

    @Test
    public void theirDynamicsListNewestFirstAVideoPlaysAndPicturesOpen() {
        Harness.signIn();
        seller = MemberPageTest.sellerWithSkill();
        // Posted first, with two comma-separated pictures; the video posted next is newer, so it
        // lists at position 0 and this dynamic at position 1.
        post(seller, "1", "p/a.jpg,p/b.jpg");
        post(seller, "2", "v/c.mp4");
        UserDynamicActivity page = open(seller);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null);
        assertEquals("阿青", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);

        MemberPageTest.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_video));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // The stored relative path v/c.mp4 reaches the player with the media host put in front of
        // it.
        assertEquals("http://media.example/v/c.mp4", next.getStringExtra("data"));

        MemberPageTest.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_album));
        PopupWindow album = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The album counter shows the first of the two comma-separated pictures of that dynamic.
        assertEquals("1 / 2", ((TextView) album.getContentView().findViewById(R.id.tv_album_count)).getText().toString());
    }

    @Test
    public void noDynamicsLeaveAnEmptyListAndTheMenuBlacklistsTheMember() {
        JSONObject me = Harness.signIn();
        seller = MemberPageTest.sellerWithSkill();
        UserDynamicActivity page = open(seller);
        Harness.await(() -> page.getFragmentManager().findFragmentByTag("") == null);
        // With no dynamics the list never gets an adapter, so a null adapter is this page's empty
        // state.
        assertNull(((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter());

        MemberPageTest.click(page.findViewById(R.id.iv_title_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MemberPageTest.click(menu.getContentView().findViewById(R.id.tv_blacklist));
        // The positive button confirms the blacklist dialog; the row appears in the blacks table
        // only after the asynchronous request, hence the await.
        MemberPageTest.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Harness.await(() -> "添加黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject row = Store.find("blacks", "black_member_id", seller.getString("member_id"));
        assertEquals(me.getString("member_id"), row.getString("member_id"));
        // Removing the row keeps later tests from seeing this member as blacklisted.
        Store.table("blacks").remove(row);
    }

    @Test
    public void aSuggestionOnTheFinishedOrderScreenOpensThatMembersPage() {
        Harness.signIn();
        seller = MemberPageTest.sellerWithSkill();
        // The nickname is changed on the stored member itself, so the suggestion grid shows the
        // new name and the loop below can find the seller by it.
        seller.put("nick_name", "猜猜");
        OrderAccomplishActivity screen = Robolectric.buildActivity(OrderAccomplishActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridView);
        Harness.await(() -> grid.getAdapter() != null);

        int position = 0;
        // The scan has no bound and relies on the seller being among the suggestions; a name that
        // never shows up would run past the adapter's items.
        while (!"猜猜".equals(((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_nickname)).getText().toString())) {
            position++;
        }
        // Passing the built view as the clicked view matches what a real tap on that grid cell
        // would report.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MineHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seller.getString("member_id"), next.getStringExtra("memberId"));
    }
}
