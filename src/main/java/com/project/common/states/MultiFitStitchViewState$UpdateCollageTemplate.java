package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.db_table.FrameParentModel;

/**
 * Has no fields, so two instances are equal only when they are the same object.
 */
public final class MultiFitStitchViewState$UpdateCollageTemplate extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateCollageTemplate(FrameParentModel collageDraftFrame) {
        Intrinsics.checkNotNullParameter(collageDraftFrame, "collageDraftFrame");
    }
}
