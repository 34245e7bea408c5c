package com.example.ai_enhancer.ui.main.viewstate;

/**
 * The progress value is stored as given, with no range check.
 */
public final class FrameViewState$UpdateProgress extends FrameViewState {
    public final int progress;

    public FrameViewState$UpdateProgress(int progress) {
        super();
        this.progress = progress;
    }
}
