package com.project.common.enum_classes

/**
 * Why a multi-fit or stitch gallery was opened, passed as the "bgOrNot" argument: to add photos
 * (ADD_BUTTON, the argument's default) or to pick a background photo.
 */
enum class BgResultEnum(val value: String) {
    ADD_BUTTON("ADD_BUTTON"),
    BACKGROUND_GALLERY("BACKGROUND_GALLERY")
}
