package com.project.common.states;


/**
 * Same shape as Color but a distinct type. The instanceof check means EyeDropper(c) never equals
 * Color(c).
 */
public final class BackgroundState$EyeDropper extends BackgroundState {
    public final int color;

    @Override
    public final String toString() {
        return new StringBuilder("EyeDropper(color=").append(this.color).append(")").toString();
    }

    public BackgroundState$EyeDropper(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BackgroundState$EyeDropper) && this.color == ((BackgroundState$EyeDropper) obj).color;
    }

    @Override
    public final int hashCode() {
        // Hash equals the color int, the same as Color for that value; equals still keeps the two
        // apart.
        return Integer.hashCode(this.color);
    }
}
