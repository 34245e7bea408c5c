package com.example.questions_intro.ui.compose_views

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The question screens' theme: their text styles (h1 the heading, subtitle1 the subheading, body1
 * a choice's title, h2 the buttons), at a fixed text size.
 */
@Composable
fun MyAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = QuestionsTypography) {
        FixedTextSize(content)
    }
}

private val QuestionsTypography = Typography(
    h1 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    h2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    subtitle1 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    body1 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
)
