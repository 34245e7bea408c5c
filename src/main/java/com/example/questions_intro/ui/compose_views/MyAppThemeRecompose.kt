package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.Composable

// Re-runs MyAppTheme with the same content on recomposition
private class MyAppThemeRecompose(val content : @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        // Passed by name, so it always binds to content.
        MyAppTheme(content = content)
    }
}
