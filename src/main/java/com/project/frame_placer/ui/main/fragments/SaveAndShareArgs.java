/*
 * Reads the save-and-share screen's one argument, an image path, from a navigation Bundle. A
 * missing key falls back to a non-null default, while a key that is present but holds null is
 * rejected, so fromBundle never returns an object with a null path.
 */
package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class SaveAndShareArgs implements NavArgs {
    public final String imagePath;

    public static final SaveAndShareArgs fromBundle(Bundle bundle) {
        String imagePath;
        bundle.setClassLoader(SaveAndShareArgs.class.getClassLoader());
        // The key is checked first so that absence and an explicit null are handled differently.
        if (bundle.containsKey("image_path")) {
            imagePath = bundle.getString("image_path");
            if (imagePath == null) {
                // Thrown as IllegalArgumentException, so a caller that sends null under this key
                // fails here rather than later.
                throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
            }
        } else {
            imagePath = "";
        }
        return new SaveAndShareArgs(imagePath);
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

    @Override
    public final String toString() {
        return "SaveAndShareArgs(imagePath=" + this.imagePath + ")";
    }

    public SaveAndShareArgs(String imagePath) {
        this.imagePath = imagePath;
    }
}
