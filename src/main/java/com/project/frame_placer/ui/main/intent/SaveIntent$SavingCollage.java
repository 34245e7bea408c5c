package com.project.frame_placer.ui.main.intent;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SaveIntent$SavingCollage extends SaveIntent {

    @NotNull
    public final Context context;

    @NotNull
    public final Bitmap mainBitmap;

    @NotNull
    public final Bitmap overlayBitmap;

    /**
     * The constructor takes a CollageEditorActivity, so this intent can only be built with that
     * activity. All three arguments throw when null. The bitmaps are held by reference, not
     * copied.
     */
    public SaveIntent$SavingCollage(@NotNull CollageEditorActivity context, @NotNull Bitmap mainBitmap, @NotNull Bitmap overlayBitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mainBitmap, "mainBitmap");
        Intrinsics.checkNotNullParameter(overlayBitmap, "overlayBitmap");
        this.context = context;
        this.mainBitmap = mainBitmap;
        this.overlayBitmap = overlayBitmap;
    }
}
