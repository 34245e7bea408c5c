package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.project.common.db_table.FrameChildImageStickerModel;

public final class FrameViewState$UpdateImageStickersDraft extends FrameViewState {
    @NotNull
    public final FrameChildImageStickerModel obj;

    /**
     * Wraps one stored image sticker record for restoring from a draft; a null record throws.
     */
    public FrameViewState$UpdateImageStickersDraft(@NotNull FrameChildImageStickerModel obj) {
        super();
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
    }
}
