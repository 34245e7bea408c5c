package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Navigation action from the base screen to the photo editor, carrying a single enhance flag.
 */
public final class BaseDirections$ActionBaseToPhotoEditor implements NavDirections {
    public final boolean enhance;

    public BaseDirections$ActionBaseToPhotoEditor(boolean enhance) {
        this.enhance = enhance;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the one PhotoEditorArgs.fromBundle reads. A mismatch leaves enhance
        // false on arrival.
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
        return (obj instanceof BaseDirections$ActionBaseToPhotoEditor) && this.enhance == ((BaseDirections$ActionBaseToPhotoEditor) obj).enhance;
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
