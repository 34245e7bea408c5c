package com.example.ai_enhancer.ui.main.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a finished save; the path must not be null.
 */
public final class SaveViewState$Success extends SaveViewState {

    public final String path;

    public SaveViewState$Success(String path) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
