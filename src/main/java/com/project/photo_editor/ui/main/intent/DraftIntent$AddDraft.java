package com.project.photo_editor.ui.main.intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.project.common.model.DbAllTablesModel;

/**
 * Intent carrying one draft record to add; a null record throws in the constructor.
 */
public final class DraftIntent$AddDraft extends DraftIntent {
    public final DbAllTablesModel obj;

    public DraftIntent$AddDraft(@NotNull DbAllTablesModel obj) {
        super();
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
    }
}
