package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.Composable

/** What FixedTextSize draws under its fixed font scale: the caller's content, as it is. */
@Composable
internal fun FixedTextSizeContent(content: @Composable () -> Unit) {
    content()
}
