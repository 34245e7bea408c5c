package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.db_table.FrameChildTextStickerModel;

/**
 * Has no fields, so two instances are equal only when identical.
 */
public final class MultiFitStitchViewState$UpdateTextStickersDraft extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateTextStickersDraft(FrameChildTextStickerModel obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }
}
