package com.project.blend_effect.ui.main.fragments;

import kotlin.UByte$Companion;

/**
 * Holder class; its only code runs once, at first class load.
 */
public abstract class BaseDirections {
    static {
        // The constructed instance is discarded; only the act of constructing it at class load
        // matters.
        new UByte$Companion(2, 0);
    }
}
