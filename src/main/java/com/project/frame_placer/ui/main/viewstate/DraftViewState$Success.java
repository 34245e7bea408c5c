package com.project.frame_placer.ui.main.viewstate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DraftViewState$Success extends DraftViewState {

    @NotNull
    public final List list;

    /**
     * Accepts an ArrayList but exposes it as a List. The same instance is shared, not copied.
     */
    public DraftViewState$Success(@NotNull ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }
}
