/*
 * Builds the navigation action that takes the pip editor to the gallery. The factory returns a new
 * ActionPipEditorToGallery. Its getActionId names the navigation action, and getArguments packs
 * its three fixed flags into a Bundle. Its equals, hashCode and toString all work over those same
 * flags.
 */
package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The pip editor's navigation actions (frame_placer_navigation). */
public abstract class PipEditorDirections {

    /**
     * The private constructor and the abstract modifier keep anyone from making an instance, so
     * the class only holds the factory and the nested action.
     */
    private PipEditorDirections() {
    }

    /**
     * Each call makes a new object, but any two results compare equal because equality looks only
     * at the flags.
     */
    public static ActionPipEditorToGallery actionPipEditorToGallery() {
        return new ActionPipEditorToGallery();
    }

    /**
     * Always asks for a replacing gallery. All three values are fixed, so every instance is equal to
     * every other.
     */
    public static final class ActionPipEditorToGallery implements NavDirections {
        public final boolean replace;
        public final boolean forBg;
        public final boolean forGreeting;

        public ActionPipEditorToGallery() {
            this.replace = true;
            this.forBg = false;
            this.forGreeting = false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test also rejects null, so equals(null) returns false without a cast.
            if (!(obj instanceof ActionPipEditorToGallery)) {
                return false;
            }
            ActionPipEditorToGallery other = (ActionPipEditorToGallery) obj;
            return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting;
        }

        /**
         * This is constant for every instance: (1231*31+1237)*31+1237 = 1222575.
         */
        @Override
        public final int hashCode() {
            return (((Boolean.hashCode(this.replace) * 31) + Boolean.hashCode(this.forBg)) * 31) + Boolean.hashCode(this.forGreeting);
        }

        @Override
        public final String toString() {
            return "ActionPipEditorToGallery(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ')';
        }

        @Override
        public final int getActionId() {
            return R.id.action_pipEditor_to_gallery;
        }

        /**
         * Keys must match GalleryArgs.fromBundle, which then reads replace as true.
         */
        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The Bundle keys are snake_case, such as for_bg, while the fields are camelCase.
            bundle.putBoolean("replace", this.replace);
            bundle.putBoolean("for_bg", this.forBg);
            bundle.putBoolean("for_greeting", this.forGreeting);
            return bundle;
        }
    }
}
