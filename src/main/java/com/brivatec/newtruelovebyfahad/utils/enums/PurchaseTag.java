/*
 * Purchase tags, each holding the label that getTag returns; PRO's label is "Paid", not its
 * constant name.
 */
package com.brivatec.newtruelovebyfahad.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PurchaseTag {
    PRO("Paid"),
    REWARDED("Rewarded"),
    FREE("Free");
    
    /**
     * Built once from values() and shared by every getEntries call, ordered PRO, REWARDED, FREE.
     */
    private static final EnumEntries<PurchaseTag> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String tag;

    PurchaseTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    public static EnumEntries<PurchaseTag> getEntries() {
        return ENTRIES;
    }
}
