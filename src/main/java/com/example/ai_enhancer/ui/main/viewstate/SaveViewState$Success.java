package com.example.ai_enhancer.ui.main.viewstate;

import androidx.work.Operation$1;

/**
 * Reports a finished save; the path must not be null.
 */
public final class SaveViewState$Success extends SaveViewState {

    public final String path;

    public SaveViewState$Success(String path) {
        super();
        Operation$1.checkNotNullParameter(path, "path");
        this.path = path;
    }
}
