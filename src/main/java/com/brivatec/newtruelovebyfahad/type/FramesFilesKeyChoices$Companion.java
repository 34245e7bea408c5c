package com.brivatec.newtruelovebyfahad.type;

import kotlin.jvm.internal.Intrinsics;

public final class FramesFilesKeyChoices$Companion {
    // Falls back to UNKNOWN__ when no constant has the given raw value.
    public static FramesFilesKeyChoices safeValueOf(String rawValue) {
        FramesFilesKeyChoices match = null;
        // Scans all thirteen constants, UNKNOWN__ included, so the raw string "UNKNOWN__" maps to
        // that constant itself.
        for (FramesFilesKeyChoices choice : FramesFilesKeyChoices.values()) {
            if (Intrinsics.areEqual(choice.getRawValue(), rawValue)) {
                match = choice;
                break;
            }
        }
        return match == null ? FramesFilesKeyChoices.UNKNOWN__ : match;
    }
}
