package com.project.common.enum_classes

/**
 * The tools of the editors' bottom menus (TabsModel.type). A tapped tab hands its type to the
 * editor, which opens that tool; NONE means no tool is open.
 */
enum class EditorBottomTypes {
    NONE,
    CLOSE,
    SAVE,
    ADD,
    ADJUST,
    ADJUSTMENT,
    AI_ENHANCE,
    BACKGROUND,
    BG,
    CROP,
    FILTER,
    FILTERS,
    FLIP_HORIZONTAL,
    FLIP_VERTICAL,
    HORIZONTAL,
    VERTICAL,
    FRAME,
    FRAMES,
    LAYOUT,
    RATIO,
    REPLACE,
    ROTATE,
    STICKER,
    STICKERS,
    TEXT
}
