/*
 * Lists the frame file keys with their wire strings and maps incoming strings back to constants.
 * Each constant's raw value equals its name. getType exposes a type descriptor named
 * FramesFilesKeyChoices that holds every raw value except UNKNOWN__, and Companion.safeValueOf
 * turns a raw string back into a constant.
 */
package com.brivatec.newtruelovebyfahad.type;

import com.apollographql.apollo3.api.EnumType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FramesFilesKeyChoices {
    COVER("COVER"),
    FRAME("FRAME"),
    MASKS("MASKS"),
    TEXT("TEXT"),
    STICKER("STICKER"),
    FG("FG"),
    BG("BG"),
    OVERLAY("OVERLAY"),
    CLIP("CLIP"),
    BLEND("BLEND"),
    USER("USER"),
    MASKBG("MASKBG"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * UNKNOWN__ is left out of this list and serves as the fallback result of safeValueOf.
     */
    private static final EnumType type = new EnumType("FramesFilesKeyChoices", CollectionsKt.listOf(new String[]{"COVER", "FRAME", "MASKS", "TEXT", "STICKER", "FG", "BG", "OVERLAY", "CLIP", "BLEND", "USER", "MASKBG"}));
    private final String rawValue;

    FramesFilesKeyChoices(String str) {
        this.rawValue = str;
    }

    public static final EnumType getType() {
        return type;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static final class Companion {
        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public static FramesFilesKeyChoices safeValueOf(String rawValue) {
            FramesFilesKeyChoices match = null;
            // The scan runs in declaration order and compares exactly, so case matters: "MASKS"
            // gives MASKS and "masks" gives UNKNOWN__. A null argument matches nothing, because
            // every raw value is non-null.
            for (FramesFilesKeyChoices choice : FramesFilesKeyChoices.values()) {
                if (Intrinsics.areEqual(choice.getRawValue(), rawValue)) {
                    match = choice;
                    break;
                }
            }
            return match == null ? FramesFilesKeyChoices.UNKNOWN__ : match;
        }
    }
}
