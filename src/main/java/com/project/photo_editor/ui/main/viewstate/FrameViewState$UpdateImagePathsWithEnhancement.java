package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameViewState$UpdateImagePathsWithEnhancement extends FrameViewState {
    public final int index;
    public final boolean isLast;
    /**
     * Declared as Object but holds the given String, which may be null because it is not checked.
     */
    public final Object mask;

    public FrameViewState$UpdateImagePathsWithEnhancement(int index, String mask, @NotNull String path) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.index = index;
        this.isLast = true;
        this.mask = mask;
    }
}
