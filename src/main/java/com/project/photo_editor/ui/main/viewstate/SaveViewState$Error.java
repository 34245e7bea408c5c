package com.project.photo_editor.ui.main.viewstate;

public final class SaveViewState$Error extends SaveViewState {
    public SaveViewState$Error(String message) {
    }
}
