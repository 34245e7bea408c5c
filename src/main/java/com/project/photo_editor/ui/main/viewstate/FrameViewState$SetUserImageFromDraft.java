package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.project.common.db_table.FrameChildImagesModel;

public final class FrameViewState$SetUserImageFromDraft extends FrameViewState {
    @NotNull
    public final FrameChildImagesModel obj;

    static {
        // Reads the model's stability marker, which also initializes its class
        int stable = FrameChildImagesModel.$stable;
    }

    /**
     * Holds one stored child image record used to restore the user's image from a draft. A null
     * record throws.
     */
    public FrameViewState$SetUserImageFromDraft(@NotNull FrameChildImagesModel obj) {
        super();
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
    }
}
