/*
 * Builds the NavDirections objects for the Base screen's navigation actions. Two of them are
 * action classes that carry arguments and write their fields into a Bundle under fixed snake_case
 * keys. Three static factories return ActionOnlyNavDirections, which carry no arguments. Each
 * factory only constructs the object; no navigation happens in this class.
 */
package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The Base router's navigation actions (frame_placer_navigation). */
public final class BaseDirections {
    /**
     * Private, so the class serves only as a holder for the static factories.
     */
    private BaseDirections() {
    }

    /**
     * Navigation action to the gallery. Its bundle keys must match the ones GalleryArgs.fromBundle
     * reads.
     */
    public static final class ActionBaseToGallery implements NavDirections {
        public final boolean replace;
        public final boolean forBg;
        public final boolean forGreeting;

        /**
         * Compares all three flags. The action id needs no check because it is fixed for the
         * class, so two instances that differ only in forGreeting are unequal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionBaseToGallery)) {
                return false;
            }
            ActionBaseToGallery other = (ActionBaseToGallery) obj;
            return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting;
        }

        /**
         * Example: replace=false, forBg=false, forGreeting=true gives (1237*31+1237)*31+1231 =
         * 1228335.
         */
        @Override
        public final int hashCode() {
            return (((Boolean.hashCode(this.replace) * 31) + Boolean.hashCode(this.forBg)) * 31) + Boolean.hashCode(this.forGreeting);
        }

        @Override
        public final String toString() {
            return "ActionBaseToGallery(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ')';
        }

        /**
         * Only forGreeting varies. replace and forBg are always false for this action.
         */
        public ActionBaseToGallery(boolean forGreeting) {
            this.replace = false;
            this.forBg = false;
            this.forGreeting = forGreeting;
        }

        @Override
        public final int getActionId() {
            // Identifies the action in the navigation graph. It does not depend on the fields, so
            // equal objects always share it.
            return R.id.action_base_to_gallery;
        }

        @Override
        public final Bundle getArguments() {
            // Builds a new bundle on each call. replace and for_bg are written as false
            // explicitly, so the receiving side reads false from the bundle instead of relying on
            // any default.
            Bundle bundle = new Bundle();
            bundle.putBoolean("replace", this.replace);
            bundle.putBoolean("for_bg", this.forBg);
            bundle.putBoolean("for_greeting", this.forGreeting);
            return bundle;
        }
    }

    /**
     * Navigation action whose bundle GalleryAndPreEditorArgs.fromBundle reads back under the same
     * three keys.
     */
    public static final class ActionBaseToGalleryAndPreEditor implements NavDirections {
        public final boolean replace;
        public final int position;
        public final boolean fromBack;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionBaseToGalleryAndPreEditor)) {
                return false;
            }
            ActionBaseToGalleryAndPreEditor other = (ActionBaseToGalleryAndPreEditor) obj;
            // Compares field by field, matching hashCode, which combines the same three fields.
            return this.replace == other.replace && this.position == other.position && this.fromBack == other.fromBack;
        }

        /**
         * position is added unchanged. Example: replace=true, position=2, fromBack=false gives
         * (1231*31+2)*31+1237 = 1184290.
         */
        @Override
        public final int hashCode() {
            // For large positions the integer arithmetic wraps around without an error. That
            // changes only the hash value and does not affect equality.
            return (((Boolean.hashCode(this.replace) * 31) + this.position) * 31) + Boolean.hashCode(this.fromBack);
        }

        @Override
        public final String toString() {
            return "ActionBaseToGalleryAndPreEditor(replace=" + this.replace + ", position=" + this.position + ", fromBack=" + this.fromBack + ')';
        }

        /**
         * position comes first, not in field order. Swapping the two booleans still compiles but
         * changes the arguments sent.
         */
        public ActionBaseToGalleryAndPreEditor(int position, boolean replace, boolean fromBack) {
            this.replace = replace;
            this.position = position;
            this.fromBack = fromBack;
        }

        @Override
        public final int getActionId() {
            return R.id.action_base_to_galleryAndPreEditor;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("replace", this.replace);
            // position is the only int argument. The bundle stores it as an int, so the reading
            // side must use getInt under the same key.
            bundle.putInt("position", this.position);
            bundle.putBoolean("from_back", this.fromBack);
            return bundle;
        }
    }

    /**
     * Takes the same parameter order as the constructor: position, then replace, then fromBack.
     */
    @NonNull
    public static ActionBaseToGalleryAndPreEditor actionBaseToGalleryAndPreEditor(int position, boolean replace, boolean fromBack) {
        return new ActionBaseToGalleryAndPreEditor(position, replace, fromBack);
    }

    @NonNull
    public static ActionBaseToGallery actionBaseToGallery(boolean forGreeting) {
        return new ActionBaseToGallery(forGreeting);
    }

    @NonNull
    public static NavDirections actionBaseToFrameEditor() {
        // ActionOnlyNavDirections carries only the action id, with an empty argument bundle. The
        // frame editor, pip editor and greeting editor actions pass no arguments.
        return new ActionOnlyNavDirections(R.id.action_base_to_frameEditor);
    }

    @NonNull
    public static NavDirections actionBaseToPipEditor() {
        return new ActionOnlyNavDirections(R.id.action_base_to_pipEditor);
    }

    @NonNull
    public static NavDirections actionBaseToGreetingEditor() {
        return new ActionOnlyNavDirections(R.id.action_base_to_greetingEditor);
    }
}
