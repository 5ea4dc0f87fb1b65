/*
 * Covers publishing a skill: PostedActivity's category grids that open SkillAttestationActivity,
 * that form in new and "amend" modes with choices, price, photo and a voice recording, and
 * MineSkillActivity's tabs of the member's own skills. Skill rows live in Store's "skills" table.
 * The skill() helper adds a row with a given techId and status string, and the tests read the same
 * object back to see what the screens changed through the server. Pictures and recordings are
 * checked through Store.uploads, keyed by the path saved in the skill row. Most steps are
 * asynchronous, so the tests wait with Harness.await before asserting.
 */
package com.norbevik.norbevik.skill;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.mine.MineSkillActivity;
import com.norbevik.norbevik.ui.activity.posted.PostedActivity;
import com.norbevik.norbevik.ui.activity.posted.SkillAttestationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a skill, changing it, and the member's own skills, signed in through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
    /**
     * Signed-in member whose id owns every skill row these tests add or expect.
     */
    private JSONObject member;

    @Before
    public void setUp() {
        member = Harness.signIn();
    }

    /**
     * Adds a skill row for the member and returns that same object, so later assertions see the
     * status changes the screens make. Status is a string: the tests use "0", "1", "3" and "4" and
     * check how the tabs and buttons move rows between them.
     */
    private JSONObject skill(String techId, String status) {
        JSONObject row = new JSONObject();
        row.put("memberTechId", String.valueOf(Store.nextId()));
        row.put("memberId", member.getString("member_id"));
        row.put("techId", techId);
        row.put("techName", "王者荣耀");
        row.put("techPrice", "30");
        row.put("createTime", "2026-12-01 10:00:00");
        row.put("memberTechStatus", status);
        Store.table("skills").add(row);
        return row;
    }

    /**
     * Lays the list out at 480x2000, so rows below the first also get view holders. Without a
     * layout, findViewHolderForAdapterPosition returns null and the itemView access throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles first so the grid has its children; getChildAt(position) then gives the cell, with the
     * position also passed as the id.
     */
    private static void tap(AdapterView<?> grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesOpenTheFormUnlessTheSkillIsUnderReview() {
        // A "0" row for skill 102 is present while the grid is opened.
        skill("102", "0");
        PostedActivity posted = Robolectric.buildActivity(PostedActivity.class).setup().get();
        RecyclerView list = posted.findViewById(R.id.recyclerView);
        Harness.await(() -> list.getAdapter() != null);
        AdapterView<?> games = row(list, 0).findViewById(R.id.gridView);
        // Clicking position 0 with a null view is enough for the grid's listener; the form opens
        // for skill id "101".
        games.performItemClick(null, 0, 0);
        Intent form = shadowOf(posted).getNextStartedActivity();
        assertEquals(SkillAttestationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("101", form.getStringExtra("skillId"));

        // Position 1 shows the under-review popup instead. Confirming it starts nothing.
        games.performItemClick(null, 1, 1);
        View hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("该技能正在审核中，请耐心等待", ((TextView) hint.findViewById(R.id.tv_title)).getText().toString());
        click(hint.findViewById(R.id.bt_affirm));
        assertNull(shadowOf(posted).getNextStartedActivity());
    }

    @Test
    public void publishesASkillForReviewThenChangesIt() throws Exception {
        SkillAttestationActivity form = Robolectric.buildActivity(SkillAttestationActivity.class,
                new Intent().putExtra("skillId", "101")).setup().get();
        TextView name = form.findViewById(R.id.tv_skill_name);
        // The skill name for id 101 loads asynchronously from the server.
        Harness.await(() -> "王者荣耀".equals(name.getText().toString()));
        // One choice is made in the single-select grid (position 1) and one in the multi-select
        // grid (position 0).
        tap(((ViewGroup) form.findViewById(R.id.ll_one_select)).findViewById(R.id.gv_one_select), 1);
        tap(((ViewGroup) form.findViewById(R.id.ll_more_select)).findViewById(R.id.gv_more_select), 0);
        ((EditText) form.findViewById(R.id.et_longtext_content)).setText("十年老玩家");
        // Submitting with no price is refused, before any photo or recording is added.
        click(form.findViewById(R.id.bt_submit));
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_money)).setText("50");

        // A photo from the picker.
        AdapterView<?> photos = form.findViewById(R.id.gv_photo_album);
        // Tapping the first photo cell starts the picker for a result; the Uri handed back points
        // at a real 8x8 PNG.
        tap(photos, 0);
        File photo = new File(form.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // A voice held for over a second: the microphone's bytes land in the recorder's file.
        View mic = form.findViewById(R.id.iv_recording);
        // The down touch starts recording. The private recordPath field is then read by reflection
        // to find the file the recorder writes to.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field path = SkillAttestationActivity.class.getDeclaredField("recordPath");
        path.setAccessible(true);
        String recording = (String) path.get(form);
        // The test writes the file's content itself: the five bytes of an AMR header.
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R'});
        }
        // Registers media info for the recording's data source, so ShadowMediaPlayer can prepare
        // it: a 5000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Thread.sleep lets real time pass between the down and up touches.
        Thread.sleep(1100);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A visible play bar shows that the recording was accepted.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_play_recording).getVisibility());

        click(form.findViewById(R.id.bt_submit));
        Harness.await(form::isFinishing);
        assertEquals("技能发布成功", ShadowToast.getTextOfLatestToast());
        // The new row is found by member id. It carries status "0", the typed price and
        // introduction, and a picture path present in Store.uploads.
        JSONObject skill = Store.find("skills", "memberId", member.getString("member_id"));
        assertEquals("0", skill.getString("memberTechStatus"));
        assertEquals("50", skill.getString("techPrice"));
        assertEquals("十年老玩家", skill.getString("techIntroduce"));
        assertTrue(Store.uploads.containsKey(skill.getString("techPictures")));
        // Attribute 6 of techAttrList holds the voice file's upload path.
        String voice = skill.getJSONArray("techAttrList").getJSONObject(6).getString("memberAttrDetailValue");
        assertTrue(Store.uploads.containsKey(voice));

        // The change mode shows what is stored and updates it.
        skill.put("memberTechStatus", "1");
        // In amend mode the stored voice is loaded by URL, so media info is registered for the URL
        // form of the stored path as well.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/" + voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        SkillAttestationActivity change = Robolectric.buildActivity(SkillAttestationActivity.class,
                new Intent().putExtra("skillId", "101").putExtra("status", "amend")).setup().get();
        EditText price = change.findViewById(R.id.et_money);
        // The stored price loads into the field asynchronously.
        Harness.await(() -> "50".equals(price.getText().toString()));
        price.setText("60");
        // Adds position 1 of the multi-select grid. Attribute 2 then reads "v31,v32,": the earlier
        // choice is kept and each value is followed by a comma.
        tap(((ViewGroup) change.findViewById(R.id.ll_more_select)).findViewById(R.id.gv_more_select), 1);
        click(change.findViewById(R.id.bt_submit));
        Harness.await(change::isFinishing);
        assertEquals("60", skill.getString("techPrice"));
        assertEquals("0", skill.getString("memberTechStatus"));
        assertEquals("v31,v32,", skill.getJSONArray("techAttrList").getJSONObject(2).getString("memberAttrDetailValue"));
        // The voice path is unchanged, because no new recording was made.
        assertEquals(voice, skill.getJSONArray("techAttrList").getJSONObject(6).getString("memberAttrDetailValue"));
    }

    @Test
    public void aPhotoFromTheGalleryIsShownAndPublished() throws Exception {
        SkillAttestationActivity form = Robolectric.buildActivity(SkillAttestationActivity.class,
                new Intent().putExtra("skillId", "101")).setup().get();
        TextView name = form.findViewById(R.id.tv_skill_name);
        Harness.await(() -> "王者荣耀".equals(name.getText().toString()));
        // Only the single-select choice is made here, and the submit still succeeds.
        tap(((ViewGroup) form.findViewById(R.id.ll_one_select)).findViewById(R.id.gv_one_select), 1);
        ((EditText) form.findViewById(R.id.et_longtext_content)).setText("十年老玩家");
        ((EditText) form.findViewById(R.id.et_money)).setText("50");
        AdapterView<?> photos = form.findViewById(R.id.gv_photo_album);
        tap(photos, 0);
        File photo = new File(form.getCacheDir(), "gallery.png");
        Intent pick = new Intent(Intent.ACTION_PICK);
        // An ACTION_PICK for request code 2 is answered with a gallery Uri from
        // Harness.galleryPicture.
        form.startActivityForResult(pick, 2);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Harness.galleryPicture(photo)));
        // Two cells after one photo. Cell 0 shows the picked picture, decoded at its 8-pixel
        // width.
        assertEquals(2, photos.getAdapter().getCount());
        View cell = photos.getAdapter().getView(0, null, photos);
        assertEquals(8, ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());

        click(form.findViewById(R.id.bt_submit));
        Harness.await(form::isFinishing);
        JSONObject skill = Store.find("skills", "memberId", member.getString("member_id"));
        // The uploaded bytes must equal the gallery file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Store.uploads.get(skill.getString("techPictures")));
    }

    @Test
    public void mySkillsAreClosedReopenedDeletedAndChanged() {
        // Skill 101 is added as "1" and skill 102 as "0".
        JSONObject passed = skill("101", "1");
        JSONObject pending = skill("102", "0");
        MineSkillActivity mine = Robolectric.buildActivity(MineSkillActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The default tab lists only the "1" row.
        Harness.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Close moves that row to "3", and it leaves this tab.
        click(row(list, 0).findViewById(R.id.bt_close_skill));
        Harness.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("3", passed.getString("memberTechStatus"));

        // The closed tab lists it, and the same button reopens it to "1".
        click(mine.findViewById(R.id.rb_yet_close));
        Harness.await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.bt_close_skill));
        Harness.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("1", passed.getString("memberTechStatus"));

        // On the awaiting-review tab, close is refused with a toast and the status stays "0".
        // Delete then sets "4" and removes the row.
        click(mine.findViewById(R.id.rb_await_audit));
        Harness.await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.bt_close_skill));
        Harness.await(() -> "该技能正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", pending.getString("memberTechStatus"));
        click(row(list, 0).findViewById(R.id.tv_delete));
        Harness.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("4", pending.getString("memberTechStatus"));

        // On the reviewed tab, after the permissions are granted, the modify button opens the form
        // with skillId "101" in "amend" mode.
        click(mine.findViewById(R.id.rb_yet_audit));
        Harness.await(() -> list.getAdapter().getItemCount() == 1);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(row(list, 0).findViewById(R.id.bt_modification));
        Intent form = shadowOf(mine).getNextStartedActivity();
        assertEquals("101", form.getStringExtra("skillId"));
        assertEquals("amend", form.getStringExtra("status"));
        // The post-skill button opens PostedActivity.
        click(mine.findViewById(R.id.bt_posted_skill));
        assertEquals(PostedActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
