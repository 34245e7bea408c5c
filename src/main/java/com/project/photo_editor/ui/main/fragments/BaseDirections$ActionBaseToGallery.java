package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Navigation action from the base screen to the gallery. Its four flags travel as bundle
 * arguments.
 */
public final class BaseDirections$ActionBaseToGallery implements NavDirections {
    public final boolean replace;

    public final boolean forBg;

    public final boolean forGreeting;

    public final boolean fromBack;

    public BaseDirections$ActionBaseToGallery(boolean replace, boolean forBg, boolean forGreeting, boolean fromBack) {
        this.replace = replace;
        this.forBg = forBg;
        this.forGreeting = forGreeting;
        this.fromBack = fromBack;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These keys must match the ones GalleryArgs.fromBundle reads, or the gallery sees false
        // for a renamed flag.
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
        if (!(obj instanceof BaseDirections$ActionBaseToGallery)) {
            return false;
        }
        BaseDirections$ActionBaseToGallery other = (BaseDirections$ActionBaseToGallery) obj;
        return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting && this.fromBack == other.fromBack;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order with multiplier 31, consistent with equals. With
        // all flags false the result is 38079808.
        return Boolean.hashCode(this.fromBack) + ((Boolean.hashCode(this.forGreeting) + ((Boolean.hashCode(this.forBg) + (Boolean.hashCode(this.replace) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ActionBaseToGallery(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ", fromBack=" + this.fromBack + ")";
    }
}
