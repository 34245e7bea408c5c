/*
 * Holds one before/after preview's image sources, price, position and thumb type.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.annotation.Keep

@Keep
data class BeforeAfterModel(var before : String = "", var after : String = "", var price : String = "", var position : Int = -1, var thumbType :String = "")
