package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.project.common.db_table.FrameChildTextStickerModel;

public final class FrameViewState$UpdateTextStickersDraft extends FrameViewState {
    @NotNull
    public final FrameChildTextStickerModel obj;

    /**
     * Wraps one stored text sticker record for restoring from a draft; a null record throws.
     */
    public FrameViewState$UpdateTextStickersDraft(@NotNull FrameChildTextStickerModel obj) {
        super();
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
    }
}
