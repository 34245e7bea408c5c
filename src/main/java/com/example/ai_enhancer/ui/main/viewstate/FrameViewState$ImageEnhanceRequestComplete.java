package com.example.ai_enhancer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a finished enhancement with the output path and its pixel size.
 */
public final class FrameViewState$ImageEnhanceRequestComplete extends FrameViewState {

    public final String path;
    public final int height;
    public final int width;

    /**
     * Width comes before height in this argument list, though the fields are declared in the other
     * order; swapped arguments still compile.
     */
    public FrameViewState$ImageEnhanceRequestComplete(String path, int width, int height) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
