package com.project.frame_placer.ui.main.intent;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SaveIntent$Saving extends SaveIntent {

    public final Context context;

    @NotNull
    public final List savingModelList;

    /**
     * Only the list is null-checked. context may be null. The list is stored by reference, so
     * later changes by the sender show through.
     */
    public SaveIntent$Saving(ContextWrapper context, @NotNull List savingModelList) {
        Intrinsics.checkNotNullParameter(savingModelList, "savingModelList");
        this.context = context;
        this.savingModelList = savingModelList;
    }
}
