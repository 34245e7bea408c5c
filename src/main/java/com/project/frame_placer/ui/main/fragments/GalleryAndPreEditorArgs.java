/*
 * Rebuilds the gallery-and-pre-editor screen's arguments from a navigation Bundle as an immutable
 * value. Each key is read separately, and a missing key falls back to its own default, so a
 * partial or empty bundle still yields an object.
 */
package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class GalleryAndPreEditorArgs implements NavArgs {
    public final boolean replace;
    public final int position;
    public final boolean fromBack;

    /**
     * A null bundle fails with NullPointerException at the first call; an empty one gives
     * replace=false, position=-1, fromBack=false.
     */
    public static final GalleryAndPreEditorArgs fromBundle(Bundle bundle) {
        int position;
        boolean replace;
        boolean fromBack;
        // The class loader is set before any read, which unparcelling custom types needs; every
        // value read here is primitive.
        bundle.setClassLoader(GalleryAndPreEditorArgs.class.getClassLoader());
        if (bundle.containsKey("replace")) {
            replace = bundle.getBoolean("replace");
        } else {
            replace = false;
        }
        if (bundle.containsKey("position")) {
            position = bundle.getInt("position");
        } else {
            // Any value present under the key, including -1, is taken as is, so -1 here cannot
            // tell a missing key from an explicit -1.
            position = -1;
        }
        if (bundle.containsKey("from_back")) {
            fromBack = bundle.getBoolean("from_back");
        } else {
            fromBack = false;
        }
        return new GalleryAndPreEditorArgs(position, replace, fromBack);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryAndPreEditorArgs)) {
            return false;
        }
        GalleryAndPreEditorArgs other = (GalleryAndPreEditorArgs) obj;
        return this.replace == other.replace && this.position == other.position && this.fromBack == other.fromBack;
    }

    @Override
    public final int hashCode() {
        return (((Boolean.hashCode(this.replace) * 31) + this.position) * 31) + Boolean.hashCode(this.fromBack);
    }

    @Override
    public final String toString() {
        return "GalleryAndPreEditorArgs(replace=" + this.replace + ", position=" + this.position + ", fromBack=" + this.fromBack + ')';
    }

    /**
     * Takes position first, matching the factory in FrameEditorDirections rather than the order
     * the fields are declared in.
     */
    public GalleryAndPreEditorArgs(int position, boolean replace, boolean fromBack) {
        this.replace = replace;
        this.position = position;
        this.fromBack = fromBack;
    }
}
