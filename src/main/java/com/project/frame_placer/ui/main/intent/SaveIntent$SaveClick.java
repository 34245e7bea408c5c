package com.project.frame_placer.ui.main.intent;

import com.project.common.enum_classes.SaveQuality;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Intent carrying the chosen save quality; a null resolution throws at construction.
 */
public final class SaveIntent$SaveClick extends SaveIntent {

    @NotNull
    public final SaveQuality resolution;

    public SaveIntent$SaveClick(@NotNull SaveQuality resolution) {
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        this.resolution = resolution;
    }
}
