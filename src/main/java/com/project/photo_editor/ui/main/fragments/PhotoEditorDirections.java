/*
 * Builds the navigation action from the photo editor to the gallery. The factory method creates an
 * ActionPhotoEditorToGallery. Its getArguments packs the four flags into a Bundle under the keys
 * GalleryArgs.fromBundle reads, and getActionId names the navigation graph action the navigator
 * follows.
 */
package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The editor's navigation action back to the gallery (photo_editor_navigation). */
public final class PhotoEditorDirections {
    /**
     * The private constructor means the class serves only as a holder for the nested action and
     * its factory.
     */
    private PhotoEditorDirections() {
    }

    public static final class ActionPhotoEditorToGallery implements NavDirections {

        public final boolean replace;

        public final boolean forBg;

        public final boolean forGreeting;

        public final boolean fromBack;

        public ActionPhotoEditorToGallery(boolean replace, boolean forBg, boolean forGreeting, boolean fromBack) {
            this.replace = replace;
            this.forBg = forBg;
            this.forGreeting = forGreeting;
            this.fromBack = fromBack;
        }

        @Override // androidx.navigation.NavDirections
        public final Bundle getArguments() {
            // A fresh bundle is built on every call and all four keys are always written, so the
            // gallery side never falls back to its defaults for this action.
            Bundle bundle = new Bundle();
            bundle.putBoolean("replace", this.replace);
            bundle.putBoolean("for_bg", this.forBg);
            bundle.putBoolean("for_greeting", this.forGreeting);
            bundle.putBoolean("from_back", this.fromBack);
            return bundle;
        }

        @Override // androidx.navigation.NavDirections
        public final int getActionId() {
            return R.id.action_photo_editor_to_gallery;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionPhotoEditorToGallery)) {
                return false;
            }
            ActionPhotoEditorToGallery other = (ActionPhotoEditorToGallery) obj;
            return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting && this.fromBack == other.fromBack;
        }

        @Override
        public final int hashCode() {
            // Uses the same formula and field order as GalleryArgs.hashCode, so an action and the
            // arguments it produces hash to the same value for equal flags.
            return Boolean.hashCode(this.fromBack) + ((Boolean.hashCode(this.forGreeting) + ((Boolean.hashCode(this.forBg) + (Boolean.hashCode(this.replace) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "ActionPhotoEditorToGallery(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ", fromBack=" + this.fromBack + ")";
        }
    }

    /** Only replace varies; the other flags are false for this action. */
    public static ActionPhotoEditorToGallery actionPhotoEditorToGallery(boolean replace) {
        return new ActionPhotoEditorToGallery(replace, false, false, false);
    }
}
