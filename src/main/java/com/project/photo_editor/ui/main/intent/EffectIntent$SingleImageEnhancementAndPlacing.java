package com.project.photo_editor.ui.main.intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EffectIntent$SingleImageEnhancementAndPlacing extends EffectIntent {
    @NotNull
    public final String path;
    /**
     * Any int is accepted here; this class does no range check on the index.
     */
    public final int index;

    public EffectIntent$SingleImageEnhancementAndPlacing(@NotNull String path, int index) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.index = index;
    }
}
