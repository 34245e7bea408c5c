package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

/**
 * Posted once the text input is visible with a sticker's text: focuses it and opens the keyboard.
 */
internal class EditTextPostRunnable(private val activity: CollageEditorActivity) : Runnable {
    override fun run() {
        activity.showKeyBoard()
    }
}
