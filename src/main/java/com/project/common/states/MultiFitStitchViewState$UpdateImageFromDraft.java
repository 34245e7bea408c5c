package com.project.common.states;

import androidx.work.Operation$1;

import com.project.common.db_table.FrameChildImagesModel;

/**
 * Has no fields; equality falls back to object identity.
 */
public final class MultiFitStitchViewState$UpdateImageFromDraft extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateImageFromDraft(FrameChildImagesModel obj) {
        Operation$1.checkNotNullParameter(obj, "obj");
    }
}
