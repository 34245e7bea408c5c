package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Runs [content] with the font scale fixed at 1, so the text keeps its size whatever the system
 * font size is.
 */
@Composable
fun FixedTextSize(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
    ) {
        FixedTextSizeContent(content)
    }
}
