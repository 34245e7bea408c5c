package com.project.common.states;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Background of one int color. Two instances are equal exactly when their color ints match.
 */
public final class BackgroundState$Color extends BackgroundState {
    public final int color;

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(new StringBuilder("Color(color="), this.color, ")");
    }

    public BackgroundState$Color(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BackgroundState$Color) && this.color == ((BackgroundState$Color) obj).color;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so Color(5) hashes to 5.
        return Integer.hashCode(this.color);
    }
}
