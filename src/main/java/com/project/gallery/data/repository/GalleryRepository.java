/*
 * Holds the application Context for gallery data access and rejects a null context when
 * constructed.
 */
package com.project.gallery.data.repository;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GalleryRepository {

    @NotNull
    public final Context appContext;

    public GalleryRepository(@NotNull Context appContext) {
        // A Kotlin runtime check that fails at once, naming the parameter, when appContext is
        // null.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }
}
