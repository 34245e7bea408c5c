package com.project.photo_editor.ui.main.intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EffectIntent$FetchEffects extends EffectIntent {
    @NotNull
    public final String currentListTag;

    /**
     * Defaults the tag to an empty string so the field is never null.
     */
    public EffectIntent$FetchEffects() {
        this("");
    }

    /**
     * A null tag throws before the field is set.
     */
    public EffectIntent$FetchEffects(@NotNull String currentListTag) {
        super();
        Intrinsics.checkNotNullParameter(currentListTag, "currentListTag");
        this.currentListTag = currentListTag;
    }
}
