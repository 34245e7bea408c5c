/*
 * Rebuilds the gallery screen's three flags from a navigation Bundle into an immutable value. Each
 * flag is looked up under its own snake-case key and defaults to false when absent, so an empty
 * bundle means a plain pick with no replace, background or greeting mode.
 */
package com.project.frame_placer.ui.main.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class GalleryArgs implements NavArgs {
    public final boolean replace;
    public final boolean forBg;
    public final boolean forGreeting;

    /**
     * A null bundle fails with NullPointerException at setClassLoader; the three checks are
     * independent, so any subset of keys may be present.
     */
    public static final GalleryArgs fromBundle(Bundle bundle) {
        boolean replace;
        boolean forBg;
        boolean forGreeting;
        bundle.setClassLoader(GalleryArgs.class.getClassLoader());
        if (bundle.containsKey("replace")) {
            replace = bundle.getBoolean("replace");
        } else {
            replace = false;
        }
        // The key is "for_bg", not the field name, and any sender must use the same spelling.
        if (bundle.containsKey("for_bg")) {
            forBg = bundle.getBoolean("for_bg");
        } else {
            forBg = false;
        }
        if (bundle.containsKey("for_greeting")) {
            forGreeting = bundle.getBoolean("for_greeting");
        } else {
            forGreeting = false;
        }
        return new GalleryArgs(replace, forBg, forGreeting);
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
        return this.replace == other.replace && this.forBg == other.forBg && this.forGreeting == other.forGreeting;
    }

    @Override
    public final int hashCode() {
        // Mixes the three flags with the multiplier 31; with all three false it gives
        // ((1237*31)+1237)*31+1237 = 1228341.
        return (((Boolean.hashCode(this.replace) * 31) + Boolean.hashCode(this.forBg)) * 31) + Boolean.hashCode(this.forGreeting);
    }

    @Override
    public final String toString() {
        return "GalleryArgs(replace=" + this.replace + ", forBg=" + this.forBg + ", forGreeting=" + this.forGreeting + ')';
    }

    /**
     * Argument order is replace, forBg, forGreeting, the same order fromBundle passes them in.
     */
    public GalleryArgs(boolean replace, boolean forBg, boolean forGreeting) {
        this.replace = replace;
        this.forBg = forBg;
        this.forGreeting = forGreeting;
    }
}
