/*
 * Names the nine blend-menu options in declaration order, each carrying its display title, and
 * offers them as a Kotlin EnumEntries list as well as through values().
 */
package com.project.common.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The blend menu's options; the title is the menu name a frame list is opened with.
 */
@Keep
public enum MainMenuBlendOptions {

    PROFILE_PICTURE("Profile Picture"),
    BLEND("Blend"),
    EFFECTS("Effects"),
    OVERLAY("Overlay"),
    DRIP_ART("Drip Art"),
    SPIRAL("Spiral"),
    NEON("Neon"),
    BG_ART("Bg Art"),
    DOUBLE_EXPOSURE("Double Exposure");

    MainMenuBlendOptions(String title) {
        this.title = title;
    }

    private final String title;

    public final String getTitle() {
        return title;
    }

    public static EnumEntries<MainMenuBlendOptions> getEntries() {
        return ENTRIES;
    }

    /**
     * Wraps values() once when the class loads, so every getEntries call returns this same list in
     * declaration order.
     */
    private static final EnumEntries<MainMenuBlendOptions> ENTRIES = EnumEntriesKt.enumEntries(values());
}
