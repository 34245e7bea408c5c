package com.project.frame_placer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SaveViewState$Success extends SaveViewState {
    @NotNull
    public final String path;

    /**
     * Save success state carrying a path; a null path throws at construction.
     */
    public SaveViewState$Success(@NotNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
