package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameViewState$SetUserImage extends FrameViewState {
    @NotNull
    public final String path;

    /**
     * A null path throws at construction, so readers of path need no null check.
     */
    public FrameViewState$SetUserImage(@NotNull String path) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
