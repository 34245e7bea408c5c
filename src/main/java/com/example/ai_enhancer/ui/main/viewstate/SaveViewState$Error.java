package com.example.ai_enhancer.ui.main.viewstate;

/**
 * Carries no data, so every save error looks the same to its reader.
 */
public final class SaveViewState$Error extends SaveViewState {

    // The message is not kept.
    public SaveViewState$Error(String message) {
        // A null message is accepted because nothing checks or reads it.
        super();
    }
}
