package com.project.frame_placer.ui.main.intent;

import android.content.Context;
import android.content.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameIntent$SaveImages extends FrameIntent {

    @NotNull
    public final Context context;

    /**
     * Only a ContextWrapper, such as an Activity, is accepted, but it is kept as a plain Context.
     */
    public FrameIntent$SaveImages(@NotNull ContextWrapper context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
