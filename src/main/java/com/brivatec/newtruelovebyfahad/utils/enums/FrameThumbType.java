/*
 * Frame thumbnail shapes, each mapped to the type string that getType returns; LANDSCAPE maps to
 * "horizontal" rather than "landscape".
 */
package com.brivatec.newtruelovebyfahad.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FrameThumbType {
    PORTRAIT("portrait"),
    SQUARE("square"),
    LANDSCAPE("horizontal");
    
    private static final EnumEntries<FrameThumbType> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Any code matching on this string must use these exact lowercase values, not the constant
     * names.
     */
    private final String type;

    FrameThumbType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public static EnumEntries<FrameThumbType> getEntries() {
        return ENTRIES;
    }
}
