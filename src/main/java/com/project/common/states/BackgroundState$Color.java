package com.project.common.states;


/**
 * Background of one int color. Two instances are equal exactly when their color ints match.
 */
public final class BackgroundState$Color extends BackgroundState {
    public final int color;

    @Override
    public final String toString() {
        return new StringBuilder("Color(color=").append(this.color).append(")").toString();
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
