/*
 * Glide bitmap transformation that redraws each source bitmap into an ARGB_8888 bitmap of the same
 * size, with its corners rounded by a fixed pixel radius. transform and transformDefault both go
 * through roundBitmap, which ignores the requested output size.
 */
package com.norbevik.norbevik.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in source-bitmap pixels. It is 120 unless the second constructor sets it, and
     * neither constructor stores its Context argument.
     */
    private float radius = 120f;

    public RoundedCornersTransformation(Context context) {
        super();
    }

    public RoundedCornersTransformation(Context context, float radius) {
        super();
        this.radius = radius;
    }

    /**
     * 转换圆角位图
     * @param pool   位图缓存池
     * @param bitmap 原始位图
     * @return 返回处理的圆角位图
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }
        // Reuses a pooled bitmap of matching size and config when one is available; when pool.get
        // returns null, a new bitmap is allocated instead.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // The clamped shader paints source pixels only inside the rounded rectangle, so areas
        // outside the corner arcs stay transparent.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        paint.setAntiAlias(true);//抗锯齿
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // Example: with radius 120, a 1200 px wide image loses a small arc at each corner, while a
        // 240 px wide image has each side wholly curved.
        canvas.drawRoundRect(rectF, radius/*半径*/, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Passes 0 for the output size, which transform ignores, so the result keeps the source
     * dimensions.
     */
    public Bitmap transformDefault(BitmapPool pool, Bitmap bitmap) {

        return transform(pool, bitmap, 0, 0);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {

        return roundBitmap(pool, toTransform);
    }
}
