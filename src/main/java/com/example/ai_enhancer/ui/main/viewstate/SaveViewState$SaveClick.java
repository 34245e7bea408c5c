package com.example.ai_enhancer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.enum_classes.SaveQuality;

public final class SaveViewState$SaveClick extends SaveViewState {
    /**
     * The chosen quality is checked for null but not stored.
     */
    public SaveViewState$SaveClick(SaveQuality resolution) {
        super();
        Intrinsics.checkNotNullParameter(resolution, "resolution");
    }
}
