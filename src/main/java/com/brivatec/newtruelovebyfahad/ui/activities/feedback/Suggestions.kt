/*
 * Suggestion text paired with a mutable selection flag toggled by row taps.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.feedback

import androidx.annotation.Keep

@Keep
data class Suggestions( val text: String, var selected: Boolean = false)
