package com.project.frame_placer.ui.main.intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameIntent$SingleImageEnhancementAndPlacing extends FrameIntent {

    @NotNull
    public final String path;
    public final int index;
    public final boolean fromCollage;

    /**
     * Only path is null-checked. index is stored unchecked, so whoever reads it must keep it in
     * range.
     */
    public FrameIntent$SingleImageEnhancementAndPlacing(@NotNull String path, int index, boolean fromCollage) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.index = index;
        this.fromCollage = fromCollage;
    }
}
