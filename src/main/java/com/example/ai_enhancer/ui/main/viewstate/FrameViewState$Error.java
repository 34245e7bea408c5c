package com.example.ai_enhancer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * An error state for the frame screen; the message must not be null.
 */
public final class FrameViewState$Error extends FrameViewState {

    public final String message;

    public FrameViewState$Error(String message) {
        super();
        // A null message throws here, so the state is never built without a message.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
