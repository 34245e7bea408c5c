package com.project.frame_placer.ui.main.intent;

import com.project.common.model.DbAllTablesModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Intent asking to add this draft model; obj is required and is stored by reference.
 */
public final class DraftIntent$AddDraft extends DraftIntent {

    @NotNull
    public final DbAllTablesModel obj;

    public DraftIntent$AddDraft(@NotNull DbAllTablesModel obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
    }
}
