package com.norbevik.norbevik;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.utlis.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowContentResolver;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in, signs a member in through it and waits for the app's answers. */
public class Harness {

    public static void start() {
        try {
            // ButterKnife ignores clicks until a runnable on the main looper enables them again; a
            // looper left by an earlier test never runs it.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            StandInServer.start();
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new member, signed in: the token the server issued is stored as the login code stores it. */
    public static JSONObject signIn() {
        start();
        JSONObject member = Store.addMember("139" + (10000000 + Store.nextId()), "secret");
        SpUtils.put("token", Store.issueToken(member));
        SpUtils.put("userid", member.getString("member_id"));
        return member;
    }

    /**
     * Writes a small PNG to the file and answers a content Uri whose "_data" column names it, as a
     * gallery answers a pick (Robolectric's MediaStore refuses that column).
     */
    public static Uri galleryPicture(File picture) throws IOException {
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media",
                new Media(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, new Object[]{picture.getPath(), 1}));
        return Uri.parse("content://media/external/images/media/1");
    }

    /** MediaStore as a device answers it: the given columns and rows, to any query. */
    public static class Media extends ContentProvider {
        private final String[] columns;
        private final Object[][] rows;

        public Media(String[] columns, Object[]... rows) {
            this.columns = columns;
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the network). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
