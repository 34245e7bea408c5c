package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameViewState$Error extends FrameViewState {
    @NotNull
    public final String message;

    /**
     * A message is required; a null message throws instead of producing an error state.
     */
    public FrameViewState$Error(@NotNull String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
