/*
 * Carries the single enhance flag passed to the photo editor as a navigation argument, with
 * equality and hashing based only on that flag.
 */
package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PhotoEditorArgs implements NavArgs {
    public final boolean enhance;

    public PhotoEditorArgs(boolean enhance) {
        this.enhance = enhance;
    }

    public static final PhotoEditorArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(PhotoEditorArgs.class.getClassLoader());
        // A bundle without the enhance key yields enhance false rather than an error, so the
        // editor can be opened with no arguments at all.
        return new PhotoEditorArgs(bundle.containsKey("enhance") ? bundle.getBoolean("enhance") : false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PhotoEditorArgs) && this.enhance == ((PhotoEditorArgs) obj).enhance;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enhance);
    }

    @Override
    public final String toString() {
        return "PhotoEditorArgs(enhance=" + this.enhance + ")";
    }
}
