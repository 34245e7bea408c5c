package com.project.text.ui.fragment

/**
 * Hands the Fonts page to its font list, whose clicks set the font through it.
 */
class FontsListener(val fragment: Fonts)
