package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.db_table.FrameChildImagesModel;

/**
 * Has no fields; equality falls back to object identity.
 */
public final class MultiFitStitchViewState$UpdateImageFromDraft extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateImageFromDraft(FrameChildImagesModel obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }
}
