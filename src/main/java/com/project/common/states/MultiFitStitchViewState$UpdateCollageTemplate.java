package com.project.common.states;

import androidx.work.Operation$1;

import com.project.common.db_table.FrameParentModel;

/**
 * Has no fields, so two instances are equal only when they are the same object.
 */
public final class MultiFitStitchViewState$UpdateCollageTemplate extends MultiFitStitchViewState {
    public MultiFitStitchViewState$UpdateCollageTemplate(FrameParentModel collageDraftFrame) {
        Operation$1.checkNotNullParameter(collageDraftFrame, "collageDraftFrame");
    }
}
