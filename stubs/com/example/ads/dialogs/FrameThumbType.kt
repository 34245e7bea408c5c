// Stand-in for the ads module's frame thumbnail shapes (com.example.ads.dialogs.FrameThumbType),
// written from its callers, which compare a frame's thumb type with [type] ignoring case. The strings
// are the ones the frames carry, as in the app's own enum of the same name: a landscape frame is
// "horizontal".
package com.example.ads.dialogs

enum class FrameThumbType(val type: String) {
    PORTRAIT("portrait"),
    SQUARE("square"),
    LANDSCAPE("horizontal"),
}
