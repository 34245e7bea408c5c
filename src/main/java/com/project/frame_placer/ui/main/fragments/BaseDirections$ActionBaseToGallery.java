package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Navigation action to the gallery. Its bundle keys must match the ones GalleryArgs.fromBundle
 * reads.
 */
public final class BaseDirections$ActionBaseToGallery implements NavDirections {
    public final boolean replace;
    public final boolean forBg;
    public final boolean forGreeting;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseDirections$ActionBaseToGallery)) {
            return false;
        }
        BaseDirections$ActionBaseToGallery other = (BaseDirections$ActionBaseToGallery) obj;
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
    public BaseDirections$ActionBaseToGallery(boolean forGreeting) {
        this.replace = false;
        this.forBg = false;
        this.forGreeting = forGreeting;
    }

    @Override
    public final int getActionId() {
        return R.id.action_base_to_gallery;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("replace", this.replace);
        bundle.putBoolean("for_bg", this.forBg);
        bundle.putBoolean("for_greeting", this.forGreeting);
        return bundle;
    }
}
