package com.project.frame_placer.ui.main.fragments

/**
 * Work the frame editor posts to its views. 2: the text tab's input was just shown, so it takes
 * the focus and the keyboard comes up.
 */
class FrameEditorPostRunnable(private val editor: FrameEditor, private val classId: Int) : Runnable {
    override fun run() {
        if (classId == 2) {
            val editText = editor._binding?.editText ?: return
            editText.requestFocus()
            editor.showKeyboard()
        }
    }
}
