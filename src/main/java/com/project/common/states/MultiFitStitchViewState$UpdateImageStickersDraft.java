package com.project.common.states;

import androidx.work.Operation$1;

import com.project.common.db_table.FrameChildImageStickerModel;

/**
 * Has no fields, so two instances are equal only when identical.
 */
public final class MultiFitStitchViewState$UpdateImageStickersDraft extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateImageStickersDraft(FrameChildImageStickerModel obj) {
        Operation$1.checkNotNullParameter(obj, "obj");
    }
}
