/*
 * Names four sub-menu choices, each with a display title that can differ from its constant name
 * (TRENDING_SAVE shows "Trending"), and exposes them in declaration order.
 */
package com.project.common.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FeatureSubMenuOptions {

    TRENDING_SAVE("Trending"), TODAY_SPECIAL("Today's Special"), FOR_YOU("For You"), MOST_USED("Most Used");

    FeatureSubMenuOptions(String title) {
        this.title = title;
    }

    private final String title;

    public final String getTitle() {
        return title;
    }

    public static EnumEntries<FeatureSubMenuOptions> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so every call to getEntries returns this same list.
     */
    private static final EnumEntries<FeatureSubMenuOptions> ENTRIES = EnumEntriesKt.enumEntries(values());

}
