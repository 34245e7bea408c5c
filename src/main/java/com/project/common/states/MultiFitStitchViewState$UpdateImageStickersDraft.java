package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.db_table.FrameChildImageStickerModel;

/**
 * Has no fields, so two instances are equal only when identical.
 */
public final class MultiFitStitchViewState$UpdateImageStickersDraft extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateImageStickersDraft(FrameChildImageStickerModel obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }
}
