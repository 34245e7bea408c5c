/*
 * Builds the navigation actions that lead out of the single-photo gallery. Each static method
 * wraps one action id in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.project.frame_placer.ui.main.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/** The single-photo gallery's navigation actions (frame_placer_navigation). */
public final class GalleryDirections {
    /**
     * The private constructor means the class is only used through its static methods.
     */
    private GalleryDirections() {
    }

    @NonNull
    public static NavDirections actionGalleryToPipEditor() {
        return new ActionOnlyNavDirections(R.id.action_gallery_to_pipEditor);
    }

    @NonNull
    public static NavDirections actionGalleryToGreetingEditor() {
        return new ActionOnlyNavDirections(R.id.action_gallery_to_greetingEditor);
    }
}
