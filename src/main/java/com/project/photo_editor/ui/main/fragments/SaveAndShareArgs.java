/*
 * Carries the image path passed to the save-and-share screen as a navigation argument. The path is
 * read from a Bundle under the key image_path, and instances are compared by that path.
 */
package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class SaveAndShareArgs implements NavArgs {

    public final String imagePath;

    public SaveAndShareArgs(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public final String toString() {
        return "SaveAndShareArgs(imagePath=" + this.imagePath + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveAndShareArgs)) {
            return false;
        }
        return Objects.equals(this.imagePath, ((SaveAndShareArgs) obj).imagePath);
    }

    @Override
    public final int hashCode() {
        return this.imagePath.hashCode();
    }

    public static final SaveAndShareArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SaveAndShareArgs.class.getClassLoader());
        // A missing key gives an empty path, but a key that is present with a null value gives
        // null, which is rejected below with IllegalArgumentException.
        String imagePath = bundle.containsKey("image_path") ? bundle.getString("image_path") : "";
        if (imagePath != null) {
            return new SaveAndShareArgs(imagePath);
        }
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
    }
}
