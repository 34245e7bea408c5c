package com.project.frame_placer.ui.main.viewstate;

import com.project.common.enum_classes.SaveQuality;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * State signalling a save click. It carries no fields.
 */
public final class SaveViewState$SaveClick extends SaveViewState {
    public SaveViewState$SaveClick(@NotNull SaveQuality resolution) {
        Intrinsics.checkNotNullParameter(resolution, "resolution");
    }
}
