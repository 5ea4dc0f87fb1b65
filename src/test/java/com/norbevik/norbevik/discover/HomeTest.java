/*
 * Robolectric tests for the home screen, skill search with sorting, filtering and ordering, and
 * the all-categories screen with home-skill customising, run against a server backed by Store.
 * setUp signs in a fresh member and stores a device position. The skill helper adds a released
 * skill for a new member at a chosen latitude. Tests await network answers with Harness.await,
 * then check started intents, toasts, popup contents and Store rows.
 */
package com.norbevik.norbevik.discover;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.ui.activity.home.AllSkillTypeActivity;
import com.norbevik.norbevik.ui.activity.home.HomeSearchActivity;
import com.norbevik.norbevik.ui.activity.mine.DownOrderActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.feagment.home.HomeFrgment;
import com.norbevik.norbevik.utlis.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import java.util.Set;

import static com.norbevik.norbevik.discover.DiscoverTest.host;
import static com.norbevik.norbevik.discover.DiscoverTest.member;
import static com.norbevik.norbevik.discover.DiscoverTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The signed-in member: its id owns the blacklist row, and its hotTechIds are checked after
     * customising.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        me = Harness.signIn();
        // The own position; skill members are placed by latitude near 50.1 at this same longitude,
        // 90.1.
        SpUtils.put("long_lati", "50.1-90.1");
    }

    /** Runs what the last click left queued (ButterKnife re-enables clicks for every screen that way). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A released skill of a new member at the given latitude. */
    private static JSONObject skill(String nick, double lat, String techId, String techName, String price) {
        JSONObject skill = new JSONObject();
        // Store.nextId gives the skill its memberTechId, which the tests match against intents and
        // orders.
        skill.put("memberTechId", String.valueOf(Store.nextId()));
        skill.put("memberId", member(nick, lat, 90.1).getString("member_id"));
        skill.put("techId", techId);
        skill.put("techName", techName);
        skill.put("techPrice", price);
        skill.put("attrPriceUnit", "元/次");
        skill.put("techPictures", "a.jpg");
        // The test sets this to "0" to get an order refused and back to "1" to get it accepted.
        skill.put("memberTechStatus", "1");
        Store.table("skills").add(skill);
        return skill;
    }

    private static String startedClass(android.app.Activity activity) {
        // Consumes the next started intent, so successive calls see successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsItsRowsAndOpensSearchMembersAndCategories() {
        // The stored city reaches tvCity in initView, before any answer has arrived.
        SpUtils.put("city", "洪山区");
        JSONObject skill = skill("Guess", 50.12, "110", "跳舞", "60");
        FragmentActivity activity = host(new HomeFrgment());
        assertEquals("洪山区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Four rows means the banner has arrived, and a non-empty guess grid means that answer is
        // in too.
        Harness.await(() -> rows.getAdapter().getItemCount() == 4 && ((GridView) row(rows, 3).findViewById(R.id.gv_maylove)).getCount() > 0);

        GridView hot = row(rows, 1).findViewById(R.id.gv_skill_type);
        // Nine hot skills come back, and the first one's name and id travel to the search screen
        // as extras.
        assertEquals(9, hot.getCount());
        hot.performItemClick(null, 0, 0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("王者荣耀", search.getStringExtra("skillName"));
        assertEquals("101", search.getStringExtra("skillId"));

        // The first same-city cell opens MineHomeActivity for the skill created above.
        row(rows, 2).findViewById(R.id.ll_identical_city1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(skill.getString("memberTechId"), page.getStringExtra("memberTechId"));

        ((GridView) row(rows, 3).findViewById(R.id.gv_maylove)).performItemClick(null, 0, 0);
        assertEquals(MineHomeActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.ll_search).performClick();
        assertEquals("home", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        // Runs the re-enable queued by the last click so that the next performClick is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_all_skill).performClick();
        assertEquals(AllSkillTypeActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void theBannerTimerStopsWhenTheHomeScreenCloses() {
        // A snapshot of the threads taken first, so that the banner's new Timer thread can be told
        // apart from older ones.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFrgment()).commitNow();
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        Harness.await(() -> rows.getAdapter().getItemCount() == 4);
        // Laying out row 0 binds the banner, which starts its Timer thread.
        row(rows, 0);
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        screen.pause().stop().destroy();
        // Destroying the screen runs onDestroyView, whose cancelTimer has to let that thread end.
        Harness.await(() -> !timer.isAlive());
    }

    @Test
    public void searchChecksTheKeywordSortsResultsAndOrdersUnlessBlacklisted() {
        // Skills of tech 112 left by other tests are removed so that only Dear and Cheap match.
        Store.table("skills").removeIf(other -> "112".equals(other.getString("techId")));
        JSONObject dear = skill("Dear", 50.13, "112", "摄影", "80");
        JSONObject cheap = skill("Cheap", 50.14, "112", "摄影", "40");
        JSONObject black = new JSONObject();
        black.put("member_id", me.getString("member_id"));
        // Dear's member is on the signed-in member's blacklist, which is why ordering from Dear is
        // refused later.
        black.put("black_member_id", dear.getString("memberId"));
        Store.table("blacks").add(black);
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class, new Intent().putExtra("type", "home")).setup().get();
        Harness.await(() -> ((GridView) activity.findViewById(R.id.gv_hot_search)).getAdapter() != null);

        EditText box = activity.findViewById(R.id.et_searchbox);
        // An empty keyword is refused with a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您感兴趣的东西", ShadowToast.getTextOfLatestToast());
        box.setText("钓鱼");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword that matches nothing ends with the not-found toast.
        Harness.await(() -> "找不到您想搜索的东西".equals(ShadowToast.getTextOfLatestToast()));

        box.setText("摄");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The partial keyword shows a suggestion popup, and picking its first entry runs the
        // search.
        Harness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        RecyclerView results = activity.findViewById(R.id.rv_search_result);
        Harness.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        // Dear comes first in the default order.
        assertEquals("Dear", ((TextView) row(results, 0).findViewById(R.id.tv_nickname)).getText().toString());

        activity.findViewById(R.id.tv_brainpower_rank).performClick();
        // Sorting by lowest price puts Cheap (40) ahead of Dear (80).
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_price_lowest).performClick();
        Harness.await(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("Cheap", ((TextView) row(results, 0).findViewById(R.id.tv_nickname)).getText().toString());

        // Dear is now at row 1, and ordering from it is refused because of the blacklist.
        row(results, 1).findViewById(R.id.tv_down_order).performClick();
        assertEquals("您的订单被对方拒接了。", ShadowToast.getTextOfLatestToast());
        // The Store row is changed directly; the next order attempt gets the not-accepting toast.
        cheap.put("memberTechStatus", "0");
        row(results, 0).findViewById(R.id.tv_down_order).performClick();
        Harness.await(() -> "该技能暂不接单".equals(ShadowToast.getTextOfLatestToast()));
        cheap.put("memberTechStatus", "1");
        row(results, 0).findViewById(R.id.tv_down_order).performClick();
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownOrderActivity.class.getName(), order.getComponent().getClassName());
        // The created order travels as a serializable extra. Its code must exist in the orders
        // table and its commodity id must be Cheap's memberTechId.
        CreateOrderBean.ResultBean created = (CreateOrderBean.ResultBean) order.getSerializableExtra("data");
        assertNotNull(Store.find("orders", "orderCode", created.getOrderCode()));
        assertEquals(cheap.getString("memberTechId"), created.getCommodity_id());
    }

    @Test
    public void aGenderAndThenAnAgePickedInTheFilterBothApply() {
        Store.table("skills").removeIf(other -> "113".equals(other.getString("techId")));
        // Each entry holds a name, sex and birthday. Lad and Elder share sex "1" but differ in
        // age, and Lass has sex "2" with Lad's birthday.
        String[][] people = {{"Lad", "1", "2010-01-01"}, {"Elder", "1", "1970-01-01"}, {"Lass", "2", "2010-01-01"}};
        for (String[] person : people) {
            JSONObject member = Store.find("members", "member_id", skill(person[0], 50.13, "113", "唱歌", "50").getString("memberId"));
            member.put("sex", person[1]);
            member.put("birthday", person[2]);
        }
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent().putExtra("skillName", "唱歌").putExtra("skillId", "113")).setup().get();
        RecyclerView results = activity.findViewById(R.id.rv_search_result);
        // Opening with a skill id runs that search at once, giving the three members of tech 113.
        Harness.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.tv_filtrate).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) filter.findViewById(R.id.rb_gender_man)).setChecked(true);
        // The man button leaves Lad and Elder. The under-25 button then leaves only Lad, so both
        // filters apply together.
        Harness.await(() -> results.getAdapter().getItemCount() == 2);
        ((RadioButton) filter.findViewById(R.id.rb_age_25under)).setChecked(true);
        Harness.await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("Lad", ((TextView) row(results, 0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void allCategoriesOpenSearchAndStoreExactlyNineHomeSkills() {
        AllSkillTypeActivity activity = Robolectric.buildActivity(AllSkillTypeActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> categories.getAdapter() != null);
        // The first item in row 0 starts the search with skill id 101.
        GridView games = row(categories, 0).findViewById(R.id.gridView);
        games.performItemClick(null, 0, 0);
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("skillId"));

        View customise = activity.findViewById(R.id.tv_title_right);
        // The first click starts customising; later clicks try to save.
        customise.performClick();
        GridView arts = row(categories, 2).findViewById(R.id.gridView);
        // With nine already chosen, adding another skill is refused.
        arts.performItemClick(null, 1, 1);
        assertEquals("最多只能定制9个技能", ShadowToast.getTextOfLatestToast());
        GridView home = activity.findViewById(R.id.gv_skill_type);
        // Removing the first home skill leaves eight, so saving is refused.
        home.getAdapter().getView(0, null, home).findViewById(R.id.iv_delete_skill).performClick();
        customise.performClick();
        assertEquals("定制技能不能少于9个", ShadowToast.getTextOfLatestToast());
        // Adding the same item again makes nine, and the save goes through and finishes the
        // screen.
        arts.performItemClick(null, 1, 1);
        customise.performClick();
        Harness.await(activity::isFinishing);
        assertEquals("技能定制成功", ShadowToast.getTextOfLatestToast());
        // 101 was removed and the picked skill, 110, was appended, giving nine ids in this order.
        assertEquals("102,103,104,105,106,107,108,109,110", me.getString("hotTechIds"));
        assertTrue(home.getCount() == 9);
    }
}
