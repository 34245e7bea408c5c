/*
 * Holds the two actions that leave the Base screen, each a fixed value built by the static
 * factories at the bottom and handed to navigation as NavDirections. getActionId names the graph
 * action to follow and getArguments packs the boolean fields into a Bundle under the keys the
 * destination reads. Equality and hashing look only at those fields, so two directions with the
 * same flags count as the same request.
 */
package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The Base router's navigation actions (photo_editor_navigation). */
public final class BaseDirections {
    /**
     * Never instantiated: callers use only the nested classes and the static factories.
     */
    private BaseDirections() {
    }

    /**
     * Opens the gallery with four flags, all read by the destination from the Bundle below.
     */
    public static final class ActionBaseToGallery implements NavDirections {
        public final boolean replace;

        public final boolean forBg;

        public final boolean forGreeting;

        public final boolean fromBack;

        public ActionBaseToGallery(boolean replace, boolean forBg, boolean forGreeting, boolean fromBack) {
            this.replace = replace;
            this.forBg = forBg;
            this.forGreeting = forGreeting;
            this.fromBack = fromBack;
        }

        @Override // androidx.navigation.NavDirections
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Bundle keys are snake_case ("for_bg", "from_back") while fields are camelCase; the
            // destination looks up these exact strings, so renaming a field must leave the key
            // unchanged.
            bundle.putBoolean("replace", this.replace);
            bundle.putBoolean("for_bg", this.forBg);
            bundle.putBoolean("for_greeting", this.forGreeting);
            bundle.putBoolean("from_back", this.fromBack);
            return bundle;
        }

        @Override // androidx.navigation.NavDirections
        public final int getActionId() {
            return R.id.action_base_to_gallery;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionBaseToGallery)) {
                return false;
            }
            ActionBaseToGallery other = (ActionBaseToGallery) obj;
            // Equal only when all four flags match, which keeps equals consistent with hashCode.
            return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting && this.fromBack == other.fromBack;
        }

        @Override
        public final int hashCode() {
            // Folds the flags with factor 31, replace first; with all four true (each 1231):
            // 1231*31+1231 = 39392, 39392*31+1231 = 1222383, 1222383*31+1231 = 37895104.
            return Boolean.hashCode(this.fromBack) + ((Boolean.hashCode(this.forGreeting) + ((Boolean.hashCode(this.forBg) + (Boolean.hashCode(this.replace) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "ActionBaseToGallery(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ", fromBack=" + this.fromBack + ")";
        }
    }

    public static final class ActionBaseToPhotoEditor implements NavDirections {
        public final boolean enhance;

        public ActionBaseToPhotoEditor(boolean enhance) {
            this.enhance = enhance;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The flag is always written, so the destination reads an explicit false rather than a
            // missing key.
            bundle.putBoolean("enhance", this.enhance);
            return bundle;
        }

        @Override
        public final int getActionId() {
            return R.id.action_base_to_photo_editor;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ActionBaseToPhotoEditor) && this.enhance == ((ActionBaseToPhotoEditor) obj).enhance;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.enhance);
        }

        @Override
        public final String toString() {
            return "ActionBaseToPhotoEditor(enhance=" + this.enhance + ")";
        }
    }

    public static ActionBaseToGallery actionBaseToGallery(boolean replace, boolean forBg, boolean forGreeting, boolean fromBack) {
        return new ActionBaseToGallery(replace, forBg, forGreeting, fromBack);
    }

    public static ActionBaseToPhotoEditor actionBaseToPhotoEditor(boolean enhance) {
        return new ActionBaseToPhotoEditor(enhance);
    }
}
