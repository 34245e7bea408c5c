package com.project.text.ui.viewstate

/**
 * Live changes of the edited text sticker, for the editor that draws it.
 */
sealed class TextStickersUpdateViewState {
    object Idle : TextStickersUpdateViewState()
    class UpdateText(val text: String) : TextStickersUpdateViewState()

    /** The editor opens its text field on the current sticker's text. */
    object ChangeText : TextStickersUpdateViewState()

    /** resource is the font resource, or -1 when the font comes as a typeface instead. */
    class UpdateFont(val fontName: String, val resource: Int) : TextStickersUpdateViewState()
    class UpdateFontColor(selectedColor: Int) : TextStickersUpdateViewState() {
        val color = selectedColor
    }

    /** opacity is an alpha, 0 to 255. */
    class UpdateFontColorOpacity(val opacity: Float) : TextStickersUpdateViewState()
    class UpdateBgColor(selectedColor: Int) : TextStickersUpdateViewState() {
        val color = selectedColor
    }

    /** opacity is an alpha, 0 to 255. */
    class UpdateBgColorOpacity(val opacity: Float) : TextStickersUpdateViewState()

    /** The sticker was kept under tag; the editor closes the panel. */
    class Tick(val tag: String) : TextStickersUpdateViewState()

    /** The panel was left without keeping: a sticker not in the list yet is removed. */
    class Back(val isInList: Boolean) : TextStickersUpdateViewState()
}
