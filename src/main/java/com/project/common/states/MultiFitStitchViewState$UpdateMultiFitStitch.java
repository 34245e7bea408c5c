package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only drawable, typed Object, is stored. With equals not overridden, instances compare by
 * identity.
 */
public final class MultiFitStitchViewState$UpdateMultiFitStitch extends MultiFitStitchViewState {
    public final Object drawable;

    public MultiFitStitchViewState$UpdateMultiFitStitch(Object drawable, int mask) {
        // Bit 8 of the mask selects the default (empty) ratio
        String ratio = (mask & 8) != 0 ? "" : null;
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        this.drawable = drawable;
    }
}
