/*
 * Provides the one action from the gallery to the photo editor as NavDirections: getActionId names
 * the graph action and getArguments writes the "enhance" flag into a Bundle.
 */
package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The gallery's navigation action (photo_editor_navigation). */
public final class GalleryDirections {
    private GalleryDirections() {
    }

    public static final class ActionGalleryToPhotoEditor implements NavDirections {
        public final boolean enhance;

        public ActionGalleryToPhotoEditor() {
            // Always false here; only ActionBaseToPhotoEditor can pass true, and both write the
            // same "enhance" key.
            this.enhance = false;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("enhance", this.enhance);
            return bundle;
        }

        @Override
        public final int getActionId() {
            return R.id.action_gallery_to_photo_editor;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Since enhance is always false, any two instances are equal.
            return (obj instanceof ActionGalleryToPhotoEditor) && this.enhance == ((ActionGalleryToPhotoEditor) obj).enhance;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.enhance);
        }

        @Override
        public final String toString() {
            return "ActionGalleryToPhotoEditor(enhance=" + this.enhance + ")";
        }
    }

    public static ActionGalleryToPhotoEditor actionGalleryToPhotoEditor() {
        return new ActionGalleryToPhotoEditor();
    }
}
