package com.project.photo_editor.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class DraftViewState$Success extends DraftViewState {
    @NotNull
    public final List list;

    /**
     * Takes an ArrayList but exposes it as List; the same instance is kept, not copied.
     */
    public DraftViewState$Success(@NotNull ArrayList list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }
}
