package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.enum_classes.SaveQuality;

public final class SaveViewState$SaveClick extends SaveViewState {
    /**
     * Rejects a null resolution with an exception at construction.
     */
    public SaveViewState$SaveClick(SaveQuality resolution) {
        super();
        Intrinsics.checkNotNullParameter(resolution, "resolution");
    }
}
