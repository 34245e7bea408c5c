/*
 * Holds the four boolean navigation arguments a gallery screen receives. fromBundle rebuilds them
 * from a Bundle under the keys replace, for_bg, for_greeting and from_back, which are the same
 * keys PhotoEditorDirections.ActionPhotoEditorToGallery writes. Instances are immutable value
 * objects, compared and hashed on all four flags.
 */
package com.project.photo_editor.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class GalleryArgs implements NavArgs {

    public final boolean forBg;

    public final boolean forGreeting;

    public final boolean fromBack;

    public final boolean replace;

    public GalleryArgs(boolean replace, boolean forBg, boolean forGreeting, boolean fromBack) {
        this.replace = replace;
        this.forBg = forBg;
        this.forGreeting = forGreeting;
        this.fromBack = fromBack;
    }

    public static final GalleryArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(GalleryArgs.class.getClassLoader());
        // Each absent key falls back to false, so an empty bundle yields all four flags false.
        return new GalleryArgs(bundle.containsKey("replace") ? bundle.getBoolean("replace") : false, bundle.containsKey("for_bg") ? bundle.getBoolean("for_bg") : false, bundle.containsKey("for_greeting") ? bundle.getBoolean("for_greeting") : false, bundle.containsKey("from_back") ? bundle.getBoolean("from_back") : false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryArgs)) {
            return false;
        }
        GalleryArgs other = (GalleryArgs) obj;
        return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting && this.fromBack == other.fromBack;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in the order replace, forBg, forGreeting, fromBack with multiplier 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the all-false case gives
        // ((1237*31+1237)*31+1237)*31+1237 = 38079808.
        return Boolean.hashCode(this.fromBack) + ((Boolean.hashCode(this.forGreeting) + ((Boolean.hashCode(this.forBg) + (Boolean.hashCode(this.replace) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "GalleryArgs(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ", fromBack=" + this.fromBack + ")";
    }
}
