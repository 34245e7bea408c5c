package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Navigation action whose bundle GalleryAndPreEditorArgs.fromBundle reads back under the same
 * three keys.
 */
public final class BaseDirections$ActionBaseToGalleryAndPreEditor implements NavDirections {
    public final boolean replace;
    public final int position;
    public final boolean fromBack;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseDirections$ActionBaseToGalleryAndPreEditor)) {
            return false;
        }
        BaseDirections$ActionBaseToGalleryAndPreEditor other = (BaseDirections$ActionBaseToGalleryAndPreEditor) obj;
        return this.replace == other.replace && this.position == other.position && this.fromBack == other.fromBack;
    }

    /**
     * position is added unchanged. Example: replace=true, position=2, fromBack=false gives
     * (1231*31+2)*31+1237 = 1184290.
     */
    @Override
    public final int hashCode() {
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
    public BaseDirections$ActionBaseToGalleryAndPreEditor(int position, boolean replace, boolean fromBack) {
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
        bundle.putInt("position", this.position);
        bundle.putBoolean("from_back", this.fromBack);
        return bundle;
    }
}
