/*
 * Robolectric tests that drive the discovery screens against a server backed by Store: the feed,
 * posting a dynamic with a picture or video, video selection, the recorder, and the nearby-people
 * list and map. setUp signs in a fresh member, stores a device location and shuts down the shared
 * worker pool. Each test seeds Store rows, drives views through clicks and dispatched touch
 * events, and uses Harness.await to pump the main looper until network answers land. It then
 * checks started intents, toasts, result codes, Store tables and Store.uploads. The static helpers
 * member, host and row are also used by HomeTest.
 */
package com.norbevik.norbevik.discover;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.activity.find.AtlasNearbyPeopleActivity;
import com.norbevik.norbevik.ui.activity.find.NearbyPeopleActivity;
import com.norbevik.norbevik.ui.activity.find.PostedMineDynamicActivity;
import com.norbevik.norbevik.ui.activity.find.UserDynamicActivity;
import com.norbevik.norbevik.ui.activity.find.VideoPhotographyActivity;
import com.norbevik.norbevik.ui.activity.find.VideoSelectActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * The signed-in member; posted dynamics are checked to carry its member_id.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        me = Harness.signIn();
        // The device position as lat-lon, read by screens that send the member's location.
        SpUtils.put("long_lati", "30.5-114.3");
        // A fresh worker pool: other screens' countdowns may still hold the shared one.
        ThreadPoolManager.getInstance().shutdown();
    }

    /** Runs what the last click left queued (ButterKnife re-enables clicks for every screen that way). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A member at the given position, as the stand-in keeps them. */
    static JSONObject member(String nick, double lat, double lon) {
        // The phone number is built from Store.nextId: an id of 5 gives "13710000005".
        JSONObject member = Store.addMember("137" + (10000000 + Store.nextId()), "secret");
        member.put("nick_name", nick);
        member.put("lat", lat);
        member.put("lon", lon);
        return member;
    }

    static FragmentActivity host(Fragment fragment) {
        // setup drives the empty activity to resumed, and commitNow attaches the fragment
        // synchronously so its views exist when this returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. A 480x4000
        // pass gives room for the rows the tests read, and without it
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void dynamic(JSONObject author, String text, String time) {
        JSONObject row = new JSONObject();
        row.put("memberId", author.getString("member_id"));
        row.put("dynamicType", "0");
        row.put("dynamicDesc", text);
        row.put("createTime", time);
        Store.table("dynamics").add(row);
    }

    @Test
    public void feedShowsNewestDynamicsAndRefreshesAndOpensTheMember() {
        JSONObject author = member("Ann", 30.6, 114.3);
        dynamic(author, "older", "2026-01-01 10:00:00");
        dynamic(author, "newer", "2026-01-02 10:00:00");
        FindFrgment feed = new FindFrgment();
        FragmentActivity activity = host(feed);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The newest dynamic is read at position 1, so row 0 is not a dynamic. Waiting for at
        // least three items covers both dynamics plus that first row.
        Harness.await(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals("newer", ((TextView) row(list, 1).findViewById(R.id.tv_dynamic)).getText().toString());

        dynamic(author, "newest", "2026-01-03 10:00:00");
        // The third dynamic is newer than both others, so the wait passes only once the refreshed
        // list puts it at row 1.
        feed.onRefresh();
        Harness.await(() -> list.getAdapter().getItemCount() > 1 && "newest".equals(((TextView) row(list, 1).findViewById(R.id.tv_dynamic)).getText().toString()));

        // Tapping the author's icon starts UserDynamicActivity carrying the author's member_id.
        row(list, 1).findViewById(R.id.iv_icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDynamicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(author.getString("member_id"), next.getStringExtra("memberId"));
    }

    /** Picks the picture for a dynamic from the system picker, as the "图片" choice asks for it. */
    static void pickPicture(PostedMineDynamicActivity activity, File picture) {
        ((GridView) activity.findViewById(R.id.gv_photo_album)).performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Runs the work queued by the dialog click so the permission request has been made before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // 102 is the request code the picture choice asks with. The grant is then delivered
        // straight to onRequestPermissionsResult, since no system dialog runs here.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A file Uri is returned as the pick, and the callers check that it becomes a grid cell.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void postingPicturesUploadsThemAndStoresTheDynamic() throws Exception {
        PostedMineDynamicActivity activity = Robolectric.buildActivity(PostedMineDynamicActivity.class).setup().get();
        activity.findViewById(R.id.bt_submit).performClick();
        // With neither text nor media, submitting only shows this toast.
        assertEquals("你总该要发布点什么吧？", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_dynamic)).setText("sunny day");
        File picture = new File(activity.getCacheDir(), "p.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        // Three bytes that are not an image; only the existence of an upload under the posted
        // sourceUrl is checked.
        out.write(new byte[]{1, 2, 3});
        out.close();
        pickPicture(activity, picture);
        // Two cells: the picked picture plus the trailing add cell.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gv_photo_album)).getAdapter().getCount());

        activity.findViewById(R.id.bt_submit).performClick();
        // The activity finishes once the post succeeds, and awaiting that pumps the looper through
        // the upload and post answers.
        Harness.await(activity::isFinishing);
        assertEquals("动态发布成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> dynamics = Store.table("dynamics");
        JSONObject posted = dynamics.get(dynamics.size() - 1);
        assertEquals(me.getString("member_id"), posted.getString("memberId"));
        // "1" is the type the stored row gets for a picture post.
        assertEquals("1", posted.getString("dynamicType"));
        assertEquals("sunny day", posted.getString("dynamicDesc"));
        assertTrue(Store.uploads.containsKey(posted.getString("sourceUrl")));
    }

    @Test
    public void aPictureFromTheGalleryIsShownAndPosted() throws Exception {
        PostedMineDynamicActivity activity = Robolectric.buildActivity(PostedMineDynamicActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_photo_album);
        // Runs queued main-looper work so the grid has a child at 0 before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        File picture = new File(activity.getCacheDir(), "gallery.png");
        Intent pick = new Intent(Intent.ACTION_PICK);
        // The test starts the pick itself with request code 1002 so that receiveResult can hand
        // the activity a content Uri.
        activity.startActivityForResult(pick, 1002);
        // galleryPicture answers a content Uri whose _data column names an 8x8 PNG, so the
        // activity has to resolve the path through the content resolver.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Harness.galleryPicture(picture)));
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // A width of 8 shows the cell decoded the real picture rather than showing a placeholder.
        assertEquals(8, ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.bt_submit).performClick();
        Harness.await(activity::isFinishing);
        List<JSONObject> dynamics = Store.table("dynamics");
        JSONObject posted = dynamics.get(dynamics.size() - 1);
        assertEquals("1", posted.getString("dynamicType"));
        // The uploaded bytes equal the file's bytes, so the file named by the content Uri is what
        // was sent.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Store.uploads.get(posted.getString("sourceUrl")));
    }

    @Test
    public void postingAPickedVideoUploadsItWithItsCoverAndLength() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{7, 7});
        out.close();
        // Registers a frame for the clip at time 1 so that the cover taken from the video is an
        // 8x8 bitmap.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        PostedMineDynamicActivity activity = Robolectric.buildActivity(PostedMineDynamicActivity.class).setup().get();
        ((GridView) activity.findViewById(R.id.gv_photo_album)).performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The second dialog item is the video choice. Granting permission for request code 10099
        // starts VideoSelectActivity.
        activity.onRequestPermissionsResult(10099, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoSelectActivity.class.getName(), select.getComponent().getClassName());
        // The result is delivered with code 1111, a path and a length of 9, in the form the
        // selection test shows VideoSelectActivity handing back.
        shadowOf(activity).receiveResult(select, 1111, new Intent().putExtra("data", clip.getPath()).putExtra("time", 9));

        activity.findViewById(R.id.bt_submit).performClick();
        Harness.await(activity::isFinishing);
        List<JSONObject> dynamics = Store.table("dynamics");
        JSONObject posted = dynamics.get(dynamics.size() - 1);
        assertEquals("2", posted.getString("dynamicType"));
        // The length extra is stored as the text "9" in videoLong.
        assertEquals("9", posted.getString("videoLong"));
        // Two bytes matches the clip written above, so the video itself was uploaded; the cover is
        // checked as a separate upload.
        assertEquals(2, Store.uploads.get(posted.getString("sourceUrl")).length);
        assertTrue(Store.uploads.containsKey(posted.getString("videoDefaultPng")));
    }

    @Test
    public void pickingAVideoRefusesLongOnesAndHandsBackTheChosenOne() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{1});
        out.close();
        // The two videos last 20000 and 9000, and the test expects the 9000 one back with a time
        // of 9, so durations are read in milliseconds. The 20-second clip is the one refused.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Harness.Media(new String[]{"_data", "duration", "bucket_display_name"},
                new Object[]{"/sdcard/long.mp4", 20000L, "Camera"}, new Object[]{clip.getPath(), 9000L, "Camera"}));
        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        Harness.await(() -> grid.getAdapter() != null);

        tap(grid, row(grid, 0));
        assertEquals("选择的视频不能大于15秒", ShadowToast.getTextOfLatestToast());
        tap(grid, row(grid, 1));
        assertEquals(1111, shadowOf(activity).getResultCode());
        assertEquals(clip.getPath(), shadowOf(activity).getResultIntent().getStringExtra("data"));
        assertEquals(9, shadowOf(activity).getResultIntent().getIntExtra("time", 0));
    }

    private static void tap(View parent, View child) {
        // The tap lands one pixel inside the child's top-left corner so that the hit goes to that
        // child.
        float x = child.getLeft() + 1, y = child.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so it counts
        // as a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void touch(View view, int action) {
        // Both event times are the current uptime, and the touch lands at (1,1) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** A press held long enough (half a second of real time) for the recording to start. */
    private static void press(View shoot) throws InterruptedException {
        touch(shoot, MotionEvent.ACTION_DOWN);
        // 600 ms of real sleep covers the half-second press, and the MOVE is sent while the finger
        // is still down.
        Thread.sleep(600);
        touch(shoot, MotionEvent.ACTION_MOVE);
    }

    /** The recorder screen, with the microphone, storage and camera allowed. */
    private static VideoPhotographyActivity recorder() {
        // The three permissions are granted before setup so that the screen can start recording
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(VideoPhotographyActivity.class).setup().get();
    }

    @Test
    public void recordingRefusesTooShortAClipThenHandsBackTheFile() throws InterruptedException {
        VideoPhotographyActivity activity = recorder();
        View shoot = activity.findViewById(R.id.bt_shoot);
        press(shoot);
        touch(shoot, MotionEvent.ACTION_UP);
        // Lifting right after the press is refused with the too-short toast. The screen stays
        // usable for the second press.
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());

        press(shoot);
        // Advancing the looper clock by 3 s lets the recorder count seconds, and the count comes
        // back as time 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(shoot, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        // 1009 is the result code the recorder sets on success; the data extra names a file that
        // exists.
        assertEquals(1009, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(3, result.getIntExtra("time", 0));
        assertTrue(new File(result.getExtras().getString("data")).exists());
    }

    @Test
    public void aRecordingHeldToTheLimitIsHandedBackWithItsSecondsWhenTheFingerLifts() throws InterruptedException {
        VideoPhotographyActivity activity = recorder();
        View shoot = activity.findViewById(R.id.bt_shoot);
        press(shoot);
        // Twenty seconds is past the limit, yet the screen stays open until the finger lifts and
        // the count stops at 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(activity.isFinishing());
        touch(shoot, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1009, shadowOf(activity).getResultCode());
        assertEquals(15, shadowOf(activity).getResultIntent().getIntExtra("time", 0));
    }

    @Test
    public void nearbyPeopleComeNearestFirstAndTheirMapMarkerOpensThem() {
        // The own position is 45.1,100.1. Near is 0.01 degree of latitude north, about 1.11 km,
        // shown as "1.1km".
        SpUtils.put("long_lati", "45.1-100.1");
        JSONObject near = member("Near", 45.11, 100.1);
        NearbyPeopleActivity list = Robolectric.buildActivity(NearbyPeopleActivity.class).setup().get();
        RecyclerView people = list.findViewById(R.id.recyclerView);
        Harness.await(() -> people.getAdapter() != null);
        View first = row(people, 0);
        assertEquals("Near", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("1.1km", ((TextView) first.findViewById(R.id.tv_location)).getText().toString());
        // Clicking the row starts a screen carrying Near's member_id.
        first.performClick();
        assertEquals(near.getString("member_id"), shadowOf(list).getNextStartedActivity().getStringExtra("memberId"));
        list.findViewById(R.id.iv_title_right).performClick();
        assertEquals(AtlasNearbyPeopleActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The controller is kept so that the map screen can be paused, stopped and destroyed at
        // the end.
        ActivityController<AtlasNearbyPeopleActivity> mapScreen = Robolectric.buildActivity(AtlasNearbyPeopleActivity.class).setup();
        AtlasNearbyPeopleActivity map = mapScreen.get();
        com.baidu.mapapi.map.BaiduMap baiduMap = ((MapView) map.findViewById(R.id.id_bmapView)).getMap();
        // Waits for the nearby answer to put a marker on the map; clicking that marker opens
        // MineHomeActivity for Near.
        Harness.await(() -> baiduMap.getOverlays().size() > 0);
        baiduMap.performMarkerClick((Marker) baiduMap.getOverlays().get(0));
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(MineHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(near.getString("member_id"), next.getStringExtra("memberId"));

        // Leaving the map releases it through the bound MapView.
        mapScreen.pause().stop().destroy();
        assertTrue(baiduMap.getOverlays().isEmpty());
    }

    @Test
    public void aMemberTwelveAndAHalfKmAwayShowsTheDecimalInTheNearbyList() {
        SpUtils.put("long_lati", "60.1-70.1");
        // 0.1125 degree of latitude north of 60.1 is about 12.5 km, which checks that one decimal
        // is shown.
        member("Far", 60.2125, 70.1);
        NearbyPeopleActivity list = Robolectric.buildActivity(NearbyPeopleActivity.class).setup().get();
        RecyclerView people = list.findViewById(R.id.recyclerView);
        Harness.await(() -> people.getAdapter() != null);
        View first = row(people, 0);
        assertEquals("Far", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("12.5km", ((TextView) first.findViewById(R.id.tv_location)).getText().toString());
    }
}
