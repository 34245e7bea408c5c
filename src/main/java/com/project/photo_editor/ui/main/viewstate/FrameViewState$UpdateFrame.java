package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameViewState$UpdateFrame extends FrameViewState {
    /**
     * Declared as Object, but the only constructor stores a non-null String.
     */
    public final Object drawable;

    public FrameViewState$UpdateFrame(@NotNull String drawable) {
        super();
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
    }
}
