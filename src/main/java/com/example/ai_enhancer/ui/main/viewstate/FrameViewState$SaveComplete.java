package com.example.ai_enhancer.ui.main.viewstate;

/**
 * Carries no data, so every instance means the same thing.
 */
public final class FrameViewState$SaveComplete extends FrameViewState {

    public FrameViewState$SaveComplete() {
    }

    // The argument is ignored.
    public FrameViewState$SaveComplete(int unused) {
    }
}
