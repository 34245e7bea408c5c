package com.example.ai_enhancer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the path of the image the user picked; a null path throws on construction.
 */
public final class FrameViewState$SetUserImage extends FrameViewState {

    public final String path;

    public FrameViewState$SetUserImage(String path) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
