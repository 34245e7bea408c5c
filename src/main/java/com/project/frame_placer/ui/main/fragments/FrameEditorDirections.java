/*
 * Builds the one navigation action from the frame editor to the gallery-and-pre-editor screen and
 * packs its position, replace and fromBack values into a Bundle. The keys written by getArguments
 * are the same ones GalleryAndPreEditorArgs.fromBundle reads, so renaming a key on one side only
 * makes the receiver fall back to its defaults without any error.
 */
package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The frame editor's navigation actions (frame_placer_navigation). */
public abstract class FrameEditorDirections {

    /**
     * Private, so the static factory is the only way callers obtain a direction.
     */
    private FrameEditorDirections() {
    }

    /**
     * Parameter order is position, replace, fromBack, which differs from the order the fields are
     * declared in.
     */
    public static ActionFrameEditorToGalleryAndPreEditor actionFrameEditorToGalleryAndPreEditor(int position, boolean replace, boolean fromBack) {
        return new ActionFrameEditorToGalleryAndPreEditor(position, replace, fromBack);
    }

    /**
     * Immutable value: equals, hashCode and toString all cover the same three fields, so two
     * actions with equal arguments compare equal.
     */
    public static final class ActionFrameEditorToGalleryAndPreEditor implements NavDirections {
        public final boolean replace;
        public final int position;
        public final boolean fromBack;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionFrameEditorToGalleryAndPreEditor)) {
                return false;
            }
            ActionFrameEditorToGalleryAndPreEditor other = (ActionFrameEditorToGalleryAndPreEditor) obj;
            return this.replace == other.replace && this.position == other.position && this.fromBack == other.fromBack;
        }

        @Override
        public final int hashCode() {
            // Combines the fields with the multiplier 31 in int arithmetic, which wraps on
            // overflow; for example replace=true, position=2, fromBack=false gives
            // ((1231*31)+2)*31+1237 = 1184290.
            return (((Boolean.hashCode(this.replace) * 31) + this.position) * 31) + Boolean.hashCode(this.fromBack);
        }

        @Override
        public final String toString() {
            return "ActionFrameEditorToGalleryAndPreEditor(replace=" + this.replace + ", position=" + this.position + ", fromBack=" + this.fromBack + ')';
        }

        public ActionFrameEditorToGalleryAndPreEditor(int position, boolean replace, boolean fromBack) {
            this.replace = replace;
            this.position = position;
            this.fromBack = fromBack;
        }

        @Override
        public final int getActionId() {
            // The navigation controller uses this resource id to pick which action on the current
            // destination to follow.
            return R.id.action_frameEditor_to_galleryAndPreEditor;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("replace", this.replace);
            bundle.putInt("position", this.position);
            // The key is snake case, "from_back", and not the field name.
            bundle.putBoolean("from_back", this.fromBack);
            return bundle;
        }
    }
}
