package com.project.photo_editor.ui.main.intent;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.enum_classes.SaveQuality;

public final class SaveIntent$SaveClick extends SaveIntent {
    public final SaveQuality resolution;

    /**
     * A null resolution throws before assignment, so the field is never null.
     */
    public SaveIntent$SaveClick(SaveQuality resolution) {
        super();
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        this.resolution = resolution;
    }
}
