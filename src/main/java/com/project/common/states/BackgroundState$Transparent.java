package com.project.common.states;

import android.graphics.PorterDuff;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a color int with a PorterDuff.Mode; both must match for two instances to be equal.
 */
public final class BackgroundState$Transparent extends BackgroundState {
    public final int color;
    public final PorterDuff.Mode clear;

    public BackgroundState$Transparent(int color, PorterDuff.Mode clear) {
        // clear goes through checkNotNullParameter; hashCode later calls clear.hashCode() without
        // a guard.
        Intrinsics.checkNotNullParameter(clear, "clear");
        this.color = color;
        this.clear = clear;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundState$Transparent)) {
            return false;
        }
        BackgroundState$Transparent other2 = (BackgroundState$Transparent) other;
        if (this.color != other2.color) {
            return false;
        }
        // PorterDuff.Mode is an enum, so == compares modes correctly.
        return this.clear == other2.clear;
    }

    @Override
    public final int hashCode() {
        // Color scaled by 31 plus the mode's hash; color 2 gives 62 + clear.hashCode().
        return this.clear.hashCode() + (Integer.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        return "Transparent(color=" + this.color + ", clear=" + this.clear + ")";
    }
}
