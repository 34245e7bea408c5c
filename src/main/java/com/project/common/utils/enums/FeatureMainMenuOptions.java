/*
 * Names four main menu choices, each with a fixed display title, and hands them out in declaration
 * order through one cached entries list.
 */
package com.project.common.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FeatureMainMenuOptions {

    FEATURED("Featured"), HOME("Home"), TEMPLATE("Template"), SAVE("Save");

    FeatureMainMenuOptions(String title) {
        this.title = title;
    }

    private final String title;

    public final String getTitle() {
        return title;
    }

    public static EnumEntries<FeatureMainMenuOptions> getEntries() {
        return ENTRIES;
    }

    /**
     * Built after the constants exist, so it holds all four in declaration order.
     */
    private static final EnumEntries<FeatureMainMenuOptions> ENTRIES = EnumEntriesKt.enumEntries(values());
}
