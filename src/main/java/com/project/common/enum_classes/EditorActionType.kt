package com.project.common.enum_classes

/** What the photo editor does with a picture picked in its gallery. */
enum class EditorActionType {
    /** The picture fills the frame's first slot. */
    FRAME,

    /** The picture becomes the background. */
    REPLACE_BG_WITH_EXISTING,

    /** The picture becomes the background (reached from the paywall). */
    GALLERY_PAYWALL
}
