package com.example.ai_enhancer.ui.main.viewstate;

/**
 * The text is fixed, and no constructor lets a caller change it.
 */
public final class SaveViewState$UpdateProgressText extends SaveViewState {

    public final String text;

    public SaveViewState$UpdateProgressText() {
        super();
        this.text = "Saving your image";
    }
}
