/*
 * Holds the image path argument for SaveAndShare and rebuilds it from a Bundle under the key
 * image_path.
 */
package com.project.blend_effect.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SaveAndShareArgs implements NavArgs {
    public final String imagePath;

    public SaveAndShareArgs(String imagePath) {
        this.imagePath = imagePath;
    }

    @NotNull
    public static final SaveAndShareArgs fromBundle(@NotNull Bundle bundle) {
        bundle.setClassLoader(SaveAndShareArgs.class.getClassLoader());
        String imagePath;
        // A missing key yields an empty path, but a key present with a null value is rejected with
        // IllegalArgumentException. So fromBundle never returns a null path.
        if (bundle.containsKey("image_path")) {
            imagePath = bundle.getString("image_path");
            if (imagePath == null) {
                throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
            }
        } else {
            imagePath = "";
        }
        return new SaveAndShareArgs(imagePath);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SaveAndShareArgs)) {
                return false;
            }
            // Intrinsics.areEqual compares the two paths and handles null. Two args are therefore
            // equal exactly when their paths are equal strings.
            if (!Intrinsics.areEqual(this.imagePath, ((SaveAndShareArgs) obj).imagePath)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return this.imagePath.hashCode();
    }

    public String toString() {
        return new StringBuilder("SaveAndShareArgs(imagePath=").append(this.imagePath).append(")").toString();
    }
}
