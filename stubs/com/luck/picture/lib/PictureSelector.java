// Stand-in for PictureSelector: asks the system picker for pictures and turns its answer into LocalMedia entries.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The system picker shows no earlier selection, so a result is the earlier selection followed by
 * the new picks, up to maxSelectNum; callers remove entries from their own grids. The settings of
 * the library's own gallery screen (theme, crop, preview, sounds...) have nothing to act on here.
 */
public class PictureSelector {

    private static final int MULTIPLE = 2;

    /** Kept from the last forResult for the result that comes back to the activity. */
    private static Context context;
    private static int resultMax;
    private static boolean resultCompress;
    private static List<LocalMedia> resultSelection = new ArrayList<>();
    private static Intent lastData;
    private static List<LocalMedia> lastResult;

    private final Activity activity;
    private String mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;
    private boolean compress;
    private List<LocalMedia> selection = new ArrayList<>();

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelector compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelector selectionMedia(List<LocalMedia> selection) {
        this.selection = selection;
        return this;
    }

    public PictureSelector theme(int themeId) {
        return this;
    }

    /**
     * Ignored in this stub: the system picker has no minimum, so fewer pictures can come back,
     * while the library's gallery won't confirm below it.
     */
    public PictureSelector minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelector imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelector previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelector previewVideo(boolean previewVideo) {
        return this;
    }

    public PictureSelector enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    /**
     * Ignored, as is compressMode: compress() here always writes a JPEG at quality 80, while the
     * library picks its compression by these settings.
     */
    public PictureSelector compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelector isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelector enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelector compressMode(int compressMode) {
        return this;
    }

    public PictureSelector glideOverride(int width, int height) {
        return this;
    }

    public PictureSelector withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelector hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelector isGif(boolean isGif) {
        return this;
    }

    public PictureSelector freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelector circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelector showCropFrame(boolean show) {
        return this;
    }

    public PictureSelector showCropGrid(boolean show) {
        return this;
    }

    public PictureSelector openClickSound(boolean sound) {
        return this;
    }

    public PictureSelector previewEggs(boolean previewEggs) {
        return this;
    }

    public void forResult(int requestCode) {
        context = activity.getApplicationContext();
        resultMax = maxSelectNum;
        resultCompress = compress;
        resultSelection = new ArrayList<>(selection);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == MULTIPLE && maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The selection the picker's answer gives, or null when it gave none (cancelled). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            // Missing data gives null in this stub, while the library returns an empty list.
            return null;
        }
        if (data != lastData) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<LocalMedia> result = new ArrayList<>(resultSelection);
            for (Uri uri : uris) {
                if (result.size() >= resultMax) {
                    break;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(pathOf(uri));
                if (resultCompress) {
                    media.setCompressPath(compressedCopy(uri, media.getPath(), result.size()));
                }
                result.add(media);
            }
            lastData = data;
            lastResult = result;
        }
        return new ArrayList<>(lastResult);
    }

    private static String pathOf(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (RuntimeException e) {
            // The provider has no file path column: the Uri stands for the file.
        }
        return uri.toString();
    }

    /** A JPEG copy in the app's cache folder, or the original path when the picture can't be read. */
    private static String compressedCopy(Uri uri, String path, int index) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return path;
            }
            File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
