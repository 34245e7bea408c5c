package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a BackgroundState. Equality and hash follow the wrapped state, so ticks with equal
 * backgrounds compare equal.
 */
public final class MultiFitStitchViewState$BackgroundTick extends MultiFitStitchViewState {
    public final BackgroundState backgroundState;

    /**
     * backgroundState gets no null check; a null value hashes to 0 and prints as "null".
     */
    public MultiFitStitchViewState$BackgroundTick(BackgroundState backgroundState) {
        this.backgroundState = backgroundState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MultiFitStitchViewState$BackgroundTick) && Intrinsics.areEqual(this.backgroundState, ((MultiFitStitchViewState$BackgroundTick) other).backgroundState);
    }

    @Override
    public final int hashCode() {
        BackgroundState backgroundState = this.backgroundState;
        if (backgroundState == null) {
            return 0;
        }
        return backgroundState.hashCode();
    }

    @Override
    public final String toString() {
        return "BackgroundTick(backgroundState=" + this.backgroundState + ")";
    }
}
