/*
 * Stores a bitmap as a JPEG file in the app's cache folder so other code can refer to it by path.
 */
package com.norbevik.norbevik.utlis;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the bitmap as JPEG to fileName in the app's cache folder and returns the file's
     * path, or "" when it can't be written.
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        // The system may clear the cache folder, so the returned path suits short-lived use; an
        // existing file of the same name is overwritten.
        File file = new File(context.getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality the encoder accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            // When the file can't be opened or written, the IOException is logged and the empty
            // string tells the caller nothing was saved.
            DebugLog.logMessage(e.getMessage());
            return "";
        }
    }
}
