/*
 * Main feature menu options, each carrying the display title that getTitle returns; FEATURED,
 * titled "Featured", is the only entry.
 */
package com.brivatec.newtruelovebyfahad.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FeatureMainMenuOptions {
    FEATURED("Featured");
    
    /**
     * Built once from values(), so getEntries returns one shared list in declaration order.
     */
    private static final EnumEntries<FeatureMainMenuOptions> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String title;

    FeatureMainMenuOptions(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public static EnumEntries<FeatureMainMenuOptions> getEntries() {
        return ENTRIES;
    }
}
