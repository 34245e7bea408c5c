package com.example.ai_enhancer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks one enhanced image by its index, with an optional mask.
 */
public final class FrameViewState$UpdateImagePathsWithEnhancement extends FrameViewState {

    public final int index;
    public final boolean isLast;

    public final Object mask;

    // The path is only checked for null, not kept.
    public FrameViewState$UpdateImagePathsWithEnhancement(int index, Object mask, String path) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.index = index;
        // Every instance built by this constructor has isLast set to true.
        this.isLast = true;
        // The mask is stored as given and is not checked for null.
        this.mask = mask;
    }
}
