/*
 * Exercises the messages area: the messages tab fragment and the chat user names it resolves, a
 * category list of messages with paging, opening, deleting and clearing, the private chat screen,
 * and the help screen with its web pages and guide. Before each test, setUp signs in a member,
 * gives that member and a second member nick names, and stores a location string in SpUtils.
 * Messages are rows added to Store's "messages" table and addressed to the signed-in member, so
 * the screens get them from the server. The tests therefore wait with Harness.await for
 * asynchronous loads. Lists are forced through measure and layout, so their view holders exist and
 * rows can be clicked.
 */
package com.norbevik.norbevik.skill;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.EmployAssistActivity;
import com.norbevik.norbevik.ui.activity.mine.LoadWebViewActivity;
import com.norbevik.norbevik.ui.activity.news.ChatActivity;
import com.norbevik.norbevik.ui.activity.news.NewsDetailsActivity;
import com.norbevik.norbevik.ui.activity.news.SyatemInfoActivity;
import com.norbevik.norbevik.ui.activity.posted.PostedActivity;
import com.norbevik.norbevik.ui.feagment.news.NewsFrgment;
import com.norbevik.norbevik.utlis.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, chat, help and web pages, signed in through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Signed-in member; its nick name is set on the row so the name RongIM resolves for its id can
     * be checked.
     */
    private JSONObject member;
    /**
     * Other member; its nick name is expected both as the chat title and as the name RongIM
     * resolves for its id.
     */
    private JSONObject other;

    @Before
    public void setUp() {
        member = Harness.signIn();
        member.put("nick_name", "我");
        // Adding 10000000 to nextId keeps the number at eight digits while nextId is below
        // 90000000. For example, nextId 5 gives "137" + "10000005", an eleven-character phone.
        other = Store.addMember("137" + (10000000 + Store.nextId()), "x");
        other.put("nick_name", "小红");
        SpUtils.put("long_lati", "30.5-114.3");
    }

    /**
     * Adds one message for the signed-in member. The category picks the list that shows it, and
     * the tests show that type 1 rows open NewsDetailsActivity while the type 3 row with a url
     * opens LoadWebViewActivity.
     */
    private void message(int category, int type, String title, String url) {
        JSONObject row = new JSONObject();
        row.put("message_id", String.valueOf(Store.nextId()));
        row.put("category_id", category);
        row.put("to_userid", member.getString("member_id"));
        row.put("type", type);
        row.put("title", title);
        row.put("content", title + "的内容");
        row.put("url", url);
        // Every row gets the same send time, so the newest-added-first order checked later cannot
        // come from this field.
        row.put("send_time", "2026-12-01 10:00:00");
        Store.table("messages").add(row);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first, then lays the list out in a 480x400 box, so the holder for the position is
     * bound. findViewHolderForAdapterPosition returns null for a position that is not laid out,
     * and the itemView access would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void messagesTabOpensTheCategoriesAndNamesChatUsersFromTheServer() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFrgment news = new NewsFrgment();
        // commitNow attaches the fragment synchronously, and the idle then runs posted work, so
        // the child conversation list fragment is in place for the check.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(news.getChildFragmentManager().findFragmentById(R.id.conversationlist) instanceof ConversationListFragment);
        String id = other.getString("member_id");
        // The user's name comes from the server asynchronously, so the test waits until RongIM
        // holds user info for the id.
        Harness.await(() -> RongIM.getInstance().getUserInfo(id) != null);
        assertEquals("小红", RongIM.getInstance().getUserInfo(id).getName());

        // The order-info entry opens the category list, passing its title as the "type" extra and
        // categoryId 2.
        click(news.getView().findViewById(R.id.ll_order_info));
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(SyatemInfoActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("订单消息", list.getStringExtra("type"));
        assertEquals(2, list.getIntExtra("categoryId", 0));
    }

    @Test
    public void categoryMessagesArePagedOpenedAndDeleted() {
        // One guide message with a page url and eleven notices, all in category 1, make 12 rows
        // for this list. A category 2 message is added as well and must never show here.
        message(1, 3, "新手指南", "html/judge_05.html");
        for (int i = 1; i <= 11; i++) message(1, 1, "通知" + i, null);
        message(2, 1, "订单", null);
        SyatemInfoActivity screen = Robolectric.buildActivity(SyatemInfoActivity.class,
                new Intent().putExtra("type", "系统消息").putExtra("categoryId", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 12 rows.
        Harness.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        row(list, 0);
        // Scrolling far past the end and advancing the looper clock three seconds triggers the
        // next page, which brings the count to 12.
        list.smoothScrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Harness.await(() -> list.getAdapter().getItemCount() == 12);

        // Row 0 is the notice added last, 通知11. The detail screen is built from the started intent
        // to check the title and content it shows.
        click(row(list, 0).findViewById(R.id.ll_news_content));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, detail).setup().get();
        assertEquals("通知11", ((TextView) details.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("通知11的内容", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());

        // Row 11 is the guide message added first. Its relative url must be loaded against the
        // base address held in the system property named by StandInServer.SETTING.
        click(row(list, 11).findViewById(R.id.ll_news_content));
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        LoadWebViewActivity web = Robolectric.buildActivity(LoadWebViewActivity.class, page.intent).setup().get();
        assertEquals(System.getProperty(StandInServer.SETTING) + "/html/judge_05.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // A long press opens a dialog, and its first item deletes row 0.
        row(list, 0).findViewById(R.id.ll_news_content).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Harness.await(() -> "消息删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads its first page of 10. Store keeps 12 of the member's 13 messages, so
        // exactly one was deleted on the server.
        Harness.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(12, Store.table("messages").stream().filter(m -> m.getString("to_userid").equals(member.getString("member_id"))).count());

        // The title-right button asks for confirmation, and the positive button clears this
        // category.
        click(screen.findViewById(R.id.tv_title_right));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Harness.await(() -> "清空消息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        // The message Store.find still returns for the member is the category 2 one, so clearing
        // category 1 left it.
        assertEquals("订单", Store.find("messages", "to_userid", member.getString("member_id")).getString("title"));
    }

    @Test
    public void aRowTappedWhileAPullToRefreshWaitsStillOpens() throws InterruptedException {
        message(1, 1, "通知", null);
        SyatemInfoActivity screen = Robolectric.buildActivity(SyatemInfoActivity.class,
                new Intent().putExtra("type", "系统消息").putExtra("categoryId", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View shown = row(list, 0).findViewById(R.id.ll_news_content);
        // Calls onRefresh directly, as a pull to refresh would. The real three-second sleep then
        // lets the tap land while that refresh is under way. The row view taken before the refresh
        // must still open details.
        screen.onRefresh();
        Thread.sleep(3000);
        click(shown);
        assertEquals(NewsDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After the refresh the list still holds its single row, with no duplicate.
        Harness.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEmptyCategoryShowsAnEmptyListThatCanBeCleared() {
        // Category 3 has no messages; the adapter is still set, and clearing the empty list still
        // reports success.
        SyatemInfoActivity screen = Robolectric.buildActivity(SyatemInfoActivity.class,
                new Intent().putExtra("type", "派单信息").putExtra("categoryId", 3)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null);
        click(screen.findViewById(R.id.tv_title_right));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Harness.await(() -> "清空消息成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatOpensFromTheConversationIntentWithTheOtherMembersName() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // startPrivateChat does not name ChatActivity. Resolving the started intent through the
        // package manager shows that the manifest routes the conversation intent to ChatActivity.
        RongIM.getInstance().startPrivateChat(home, other.getString("member_id"), "小红");
        Intent conversation = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), home.getPackageManager().resolveActivity(conversation, 0).activityInfo.name);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, conversation).setup().get();
        TextView title = chat.findViewById(R.id.tv_nickname);
        // The title is filled asynchronously with the other member's nick name.
        Harness.await(() -> "小红".equals(title.getText().toString()));
        // The test also waits until RongIM holds the signed-in member's own user info, named by
        // its nick name.
        Harness.await(() -> RongIM.getInstance().getUserInfo(member.getString("member_id")) != null);
        assertEquals("我", RongIM.getInstance().getUserInfo(member.getString("member_id")).getName());
        assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.conversation) != null);
    }

    @Test
    public void helpOpensItsPagesAndTheGuideLeadsToPublishingOrHome() {
        EmployAssistActivity help = Robolectric.buildActivity(EmployAssistActivity.class).setup().get();
        // The audit-rules entry opens LoadWebViewActivity on html/judge_01.html under the same
        // base address.
        click(help.findViewById(R.id.ll_audit_norm));
        LoadWebViewActivity rules = Robolectric.buildActivity(LoadWebViewActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals(System.getProperty(StandInServer.SETTING) + "/html/judge_01.html",
                shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());

        // Storage, camera and audio permissions are granted before the guide click, which then
        // starts the guide page for a result with type 5.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(help.findViewById(R.id.ll_newbie_guide));
        ShadowActivity.IntentForResult guide = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(5, guide.intent.getIntExtra("type", 0));
        LoadWebViewActivity page = Robolectric.buildActivity(LoadWebViewActivity.class, guide.intent).setup().get();
        // The page's WebView exposes the activity itself as the JavaScript interface "wst", so the
        // test calls its methods directly, as the page's script would.
        LoadWebViewActivity wst = (LoadWebViewActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("wst");
        // fabujineng starts PostedActivity and finishes the page.
        wst.fabujineng();
        assertEquals(PostedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // A fresh page for the second path: goIndex sets result code 4931 on it.
        page = Robolectric.buildActivity(LoadWebViewActivity.class, guide.intent).setup().get();
        ((LoadWebViewActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("wst")).goIndex();
        assertEquals(4931, shadowOf(page).getResultCode());
        // The page's result is handed to help by hand with receiveResult. Help passes the same
        // code up as its own result and finishes.
        shadowOf(help).receiveResult(guide.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(4931, shadowOf(help).getResultCode());
        assertTrue(help.isFinishing());
    }
}
