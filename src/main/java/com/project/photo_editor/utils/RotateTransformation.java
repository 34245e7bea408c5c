/*
 * Rotates a bitmap loaded through Glide by an angle fixed at construction. transform maps that
 * angle to an EXIF orientation code and hands the actual rotation to Glide's TransformationUtils,
 * which works with the given bitmap pool.
 */
package com.project.photo_editor.utils;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class RotateTransformation extends BitmapTransformation {
    public final float degrees;

    public RotateTransformation(float degrees) {
        this.degrees = degrees;
    }

    /**
     * Only checks the argument for null; no bytes are written into the digest.
     */
    @Override
    public final void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
    }

    @Override
    @NotNull
    public final Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        int flag;
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        float degrees = this.degrees;
        // Float equality is exact, so only 0 or -0 takes this branch, which skips rotation and
        // returns the input bitmap unchanged.
        if (degrees == 0.0f) {
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag == 0) {
            if (degrees == 90.0f) {
                flag = 1;
            } else {
                flag = 0;
            }
            // EXIF orientation codes: 6 = 90°, 3 = 180°, 8 = 270°
            int orientation = 6;
            // Every angle other than 0, 90 or 180 falls through to code 8; for example 45 or -90
            // both yield a 270-degree rotation.
            if (flag == 0) {
                if (degrees != 180.0f) {
                    orientation = 8;
                } else {
                    orientation = 3;
                }
            }
            Bitmap rotated = TransformationUtils.rotateImageExif(pool, toTransform, orientation);
            Intrinsics.checkNotNull(rotated);
            return rotated;
        }
        return toTransform;
    }
}
