package com.project.photo_editor.ui.main.intent;

import android.content.Context;
import android.content.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SaveIntent$Saving extends SaveIntent {
    public final Context context;
    public final List savingModelList;

    /**
     * Only the list is null-checked, so the context may be null. The list reference is stored as
     * given, not copied.
     */
    public SaveIntent$Saving(ContextWrapper context, List savingModelList) {
        super();
        Intrinsics.checkNotNullParameter(savingModelList, "savingModelList");
        this.context = context;
        this.savingModelList = savingModelList;
    }
}
