package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * The constraint layout both contents sit in (CreateContent's and CreateContentSurvey's; they
 * are measured the same way and differ only in what they place). It fills the space under the
 * toolbar. Inline, with the content inlined too, so the content recomposes as one block with the
 * layout, which clears its references before each pass; a content recomposed on its own would
 * create new references and lose its constraints.
 */
@Composable
internal inline fun CreateContentConstraintLayout(crossinline content: @Composable ConstraintLayoutScope.() -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        content()
    }
}
