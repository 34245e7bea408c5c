package com.project.photo_editor.ui.main.fragments;

import kotlin.UByte$Companion;

public abstract class PhotoEditorDirections {
    static {
        // Runs once when the class is first loaded. The created object is discarded.
        new UByte$Companion(12, 0);
    }
}
