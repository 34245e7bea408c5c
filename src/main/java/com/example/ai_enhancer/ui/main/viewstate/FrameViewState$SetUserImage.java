package com.example.ai_enhancer.ui.main.viewstate;

import androidx.work.Operation$1;

/**
 * Holds the path of the image the user picked; a null path throws on construction.
 */
public final class FrameViewState$SetUserImage extends FrameViewState {

    public final String path;

    public FrameViewState$SetUserImage(String path) {
        super();
        Operation$1.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
