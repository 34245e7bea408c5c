package com.project.common.states;

import androidx.work.Operation$1;

import com.project.common.db_table.FrameChildTextStickerModel;

/**
 * Has no fields, so two instances are equal only when identical.
 */
public final class MultiFitStitchViewState$UpdateTextStickersDraft extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateTextStickersDraft(FrameChildTextStickerModel obj) {
        Operation$1.checkNotNullParameter(obj, "obj");
    }
}
