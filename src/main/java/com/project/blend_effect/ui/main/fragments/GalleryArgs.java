/*
 * Holds the gallery destination's three navigation flags and rebuilds them from a Bundle. equals,
 * hashCode and toString are all based on the flag values.
 */
package com.project.blend_effect.ui.main.fragments;

import java.util.Objects;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class GalleryArgs implements NavArgs {
    public final boolean replace;

    public final boolean forBlend;

    public final boolean fromBack;

    public GalleryArgs(boolean replace, boolean forBlend, boolean fromBack) {
        this.replace = replace;
        this.forBlend = forBlend;
        this.fromBack = fromBack;
    }

    @NotNull
    public static final GalleryArgs fromBundle(@NotNull Bundle bundle) {
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(GalleryArgs.class.getClassLoader());
        // Each key is optional, and a missing replace, for_blend or from_back yields false. So an
        // empty bundle gives GalleryArgs(false, false, false).
        boolean replace = bundle.containsKey("replace") ? bundle.getBoolean("replace") : false;
        boolean forBlend = bundle.containsKey("for_blend") ? bundle.getBoolean("for_blend") : false;
        boolean fromBack = bundle.containsKey("from_back") ? bundle.getBoolean("from_back") : false;
        return new GalleryArgs(replace, forBlend, fromBack);
    }

    /**
     * Equal for the same object, or for any GalleryArgs with matching replace, forBlend and
     * fromBack.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GalleryArgs)) {
                return false;
            }
            GalleryArgs galleryArgs = (GalleryArgs) obj;
            if (this.replace != galleryArgs.replace
                    || this.forBlend != galleryArgs.forBlend
                    || this.fromBack != galleryArgs.fromBack) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Uses the same formula as ActionBaseToGallery.hashCode. For (false, true, false) it gives
        // (1231 + 1237 * 31) * 31 + 1237 = 1228155.
        int i1 = Boolean.hashCode(this.replace);
        return Boolean.hashCode(this.fromBack)
                + ((Boolean.hashCode(this.forBlend) + (i1 * 31)) * 31);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GalleryArgs(replace=");
        stringBuilder.append(this.replace);
        stringBuilder.append(", forBlend=");
        stringBuilder.append(this.forBlend);
        stringBuilder.append(", fromBack=");
        stringBuilder.append(this.fromBack);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
