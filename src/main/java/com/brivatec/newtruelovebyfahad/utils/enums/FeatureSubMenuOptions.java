/*
 * Three sub-menu options, each carrying the display title that getTitle returns; for example,
 * MOST_USED maps to "Most Used".
 */
package com.brivatec.newtruelovebyfahad.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FeatureSubMenuOptions {
    TODAY_SPECIAL("Today's Special"),
    FOR_YOU("For You"),
    MOST_USED("Most Used");
    
    /**
     * Built once from values(), so getEntries always returns the same list, ordered TODAY_SPECIAL,
     * FOR_YOU, MOST_USED.
     */
    private static final EnumEntries<FeatureSubMenuOptions> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String title;

    FeatureSubMenuOptions(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public static EnumEntries<FeatureSubMenuOptions> getEntries() {
        return ENTRIES;
    }
}
