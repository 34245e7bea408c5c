package com.project.frame_placer.ui.main.intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameIntent$FetchFrames extends FrameIntent {

    @NotNull
    public final String currentListTag;

    /**
     * The no-argument form passes an empty tag rather than null, so currentListTag is never null.
     */
    public FrameIntent$FetchFrames() {
        this("");
    }

    public FrameIntent$FetchFrames(@NotNull String currentListTag) {
        Intrinsics.checkNotNullParameter(currentListTag, "currentListTag");
        this.currentListTag = currentListTag;
    }
}
