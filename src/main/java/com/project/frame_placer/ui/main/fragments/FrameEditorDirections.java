package com.project.frame_placer.ui.main.fragments;

import kotlin.UByte$Companion;

/**
 * The object built when the class loads is discarded and never referenced.
 */
public abstract class FrameEditorDirections {

    static {
        // Creates the companion instance.
        new UByte$Companion(7, 0);
    }
}
