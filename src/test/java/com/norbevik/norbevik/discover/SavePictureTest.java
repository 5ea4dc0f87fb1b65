/*
 * Posts a red picture as the signed-in member's dynamic, then opens the album from four screens
 * that show it and checks that saving writes the same picture to a file. setUp builds the post
 * screen, writes a 6 by 4 red PNG, picks it, submits it and records the stored path in uploaded.
 * Two tests also place that path on a seller's skill, through its pictures and a photo attribute,
 * so the member page and the search results show it. saveAndCheck presses the popup's save button
 * and decodes the file named by the last broadcast intent. tearDown removes my dynamics and the
 * seller's rows so the next setUp finds only its own post.
 */
package com.norbevik.norbevik.discover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.member.MemberPageTest;
import com.norbevik.norbevik.ui.activity.find.PostedMineDynamicActivity;
import com.norbevik.norbevik.ui.activity.find.UserDynamicActivity;
import com.norbevik.norbevik.ui.activity.home.HomeSearchActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.feagment.find.FindFrgment;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import server.Store;

import static com.norbevik.norbevik.discover.DiscoverTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving a picture from each album that offers it: the picture a member posted lands in the phone's album. */
@RunWith(RobolectricTestRunner.class)
public class SavePictureTest {
    private JSONObject me;
    /**
     * Set only by skillWithThePicture; it stays null in the other tests, which is why tearDown
     * checks it before calling forget.
     */
    private JSONObject seller;
    /** The stored path of a red 6x4 picture that the member posted as a dynamic. */
    private String uploaded;

    @Before
    public void setUp() throws IOException {
        me = Harness.signIn();
        SpUtils.put("long_lati", "30.5-114.3");
        ThreadPoolManager.getInstance().shutdown();
        PostedMineDynamicActivity post = Robolectric.buildActivity(PostedMineDynamicActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.et_dynamic)).setText("red");
        // The file goes to the post screen's cache directory; PNG is lossless, so the quality
        // argument of 100 has no effect and the pixels survive unchanged.
        File picture = new File(post.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap red = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file to the post screen as if it had been chosen, so the submit below uploads
        // it with the text "red".
        DiscoverTest.pickPicture(post, picture);
        post.findViewById(R.id.bt_submit).performClick();
        // The post screen finishing marks a completed submit; reading the dynamics table before
        // that could find no row.
        Harness.await(post::isFinishing);
        // Finds the first dynamics row of my member_id; tearDown deletes those rows after every
        // test, so this is always the post just made.
        uploaded = Store.find("dynamics", "memberId", me.getString("member_id")).getString("sourceUrl");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Without this cleanup the next setUp's find could return an older post's sourceUrl
        // instead of the new one.
        Store.table("dynamics").removeIf(row -> me.getString("member_id").equals(row.getString("memberId")));
        if (seller != null) MemberPageTest.forget(seller);
    }

    /** A member whose released skill (吉他) shows the posted picture. */
    private JSONObject skillWithThePicture() {
        seller = MemberPageTest.sellerWithSkill();
        JSONObject skill = Store.find("skills", "memberId", seller.getString("member_id"));
        // techId 111 and techName are what the search test passes as skillId and skillName, so
        // that search lists this skill.
        skill.put("techId", "111");
        skill.put("techName", "吉他");
        skill.put("techPictures", uploaded);
        // A photo attribute of type "3" is appended after the single attribute that
        // sellerWithSkill creates, so it sits at index 1, where the next line gives it the
        // uploaded path.
        skill.getJSONArray("techAttrList").add(JSON.parseObject("{\"attrName\":\"照片\",\"attrType\":\"3\",\"techAttrDetailList\":[]}"));
        skill.getJSONArray("techAttrList").getJSONObject(1).put("memberAttrDetailValue", uploaded);
        return skill;
    }

    /** Taps the open album's save button and checks that the file the screen wrote holds the posted picture. */
    private static void saveAndCheck() {
        // Reads the latest popup, so it must run while the album popup opened by the caller is
        // still the newest one.
        MemberPageTest.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_preserve));
        Harness.await(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast carries the saved file's URI; decoding its path gives the bitmap
        // that the screen wrote.
        Bitmap saved = BitmapFactory.decodeFile(sent.get(sent.size() - 1).getData().getPath());
        assertEquals(6, saved.getWidth());
        assertEquals(4, saved.getHeight());
        int pixel = saved.getPixel(3, 2);
        // The middle pixel at (3, 2) must still be mostly red, with thresholds that tolerate small
        // changes from re-encoding.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
    }

    @Test
    public void fromTheDiscoverFeed() {
        FragmentActivity activity = DiscoverTest.host(new FindFrgment());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The feed loads asynchronously; waiting for at least two rows makes row 1, whose grid is
        // clicked, available.
        Harness.await(() -> list.getAdapter().getItemCount() >= 2);
        ((GridView) row(list, 1).findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        saveAndCheck();
    }

    @Test
    public void fromAMembersDynamics() {
        // My own dynamics page, so the list's first row is the post from setUp.
        UserDynamicActivity page = Robolectric.buildActivity(UserDynamicActivity.class,
                new Intent().putExtra("memberId", me.getString("member_id"))).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null);
        MemberPageTest.click(row(list, 0).findViewById(R.id.iv_album));
        saveAndCheck();
    }

    @Test
    public void fromAMembersPagePhotos() {
        skillWithThePicture();
        MineHomeActivity page = Robolectric.buildActivity(MineHomeActivity.class,
                new Intent().putExtra("memberId", seller.getString("member_id"))).setup().get();
        // The member page lists the skill's photo attribute here, whose value is the uploaded
        // path.
        RecyclerView photos = page.findViewById(R.id.rv_skill_picture);
        Harness.await(() -> photos.getAdapter() != null);
        MemberPageTest.click(row(photos, 0).findViewById(R.id.imageView));
        saveAndCheck();
    }

    @Test
    public void fromASearchResultsAlbum() {
        skillWithThePicture();
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent().putExtra("skillName", "吉他").putExtra("skillId", "111")).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Waits for exactly one result, the seller's skill carrying techId 111, before opening its
        // album.
        Harness.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        MemberPageTest.click(row(results, 0).findViewById(R.id.iv_album));
        saveAndCheck();
    }
}
