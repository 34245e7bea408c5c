package com.project.frame_placer.ui.main.intent;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveIntent$SavingPip extends SaveIntent {

    public final Context context;

    @NotNull
    public final List savingModelList;

    public final Bitmap maskedBitmap;

    public final Bitmap cutBitmap;
    public final float alpha;

    /**
     * Only savingModelList is null-checked; context, maskedBitmap and cutBitmap may be null, and
     * alpha is stored without a range check. The bitmaps are held by reference, so they must not
     * be recycled before saving finishes.
     */
    public SaveIntent$SavingPip(ContextWrapper context, @NotNull List savingModelList, Bitmap maskedBitmap, Bitmap cutBitmap, float alpha, @Nullable Drawable originalDrawable, @Nullable Drawable frameDrawable) {
        Intrinsics.checkNotNullParameter(savingModelList, "savingModelList");
        this.context = context;
        this.savingModelList = savingModelList;
        this.maskedBitmap = maskedBitmap;
        this.cutBitmap = cutBitmap;
        this.alpha = alpha;
    }
}
