package com.project.photo_editor.ui.main.intent

import android.content.Context
import android.content.ContextWrapper
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.SavingModel

/** The save requests an editor's screen sends to its view model. */
sealed class SaveIntent {
    /** The quality the user picked. */
    class SaveClick(@JvmField val resolution: SaveQuality) : SaveIntent()

    /**
     * Saves the given pictures. Only the list is null-checked, so the context may be null. The
     * list reference is stored as given, not copied.
     */
    class Saving(context: ContextWrapper?, @JvmField val savingModelList: List<SavingModel>) : SaveIntent() {
        @JvmField val context: Context? = context
    }
}
