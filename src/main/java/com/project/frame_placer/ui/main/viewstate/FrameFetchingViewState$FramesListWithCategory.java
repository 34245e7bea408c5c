package com.project.frame_placer.ui.main.viewstate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FrameFetchingViewState$FramesListWithCategory extends FrameFetchingViewState {

    @NotNull
    public final List list;

    /**
     * The given ArrayList is stored directly, so later edits by the sender show through to
     * observers.
     */
    public FrameFetchingViewState$FramesListWithCategory(@NotNull ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }
}
