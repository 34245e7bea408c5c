package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SaveViewState$Success extends SaveViewState {
    @NotNull
    public final String path;

    /**
     * Path of the saved output; a null path throws at construction.
     */
    public SaveViewState$Success(@NotNull String path) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
