/*
 * Renders FragmentView, one question page with two choices, and checks how choice taps and Next
 * work. The test owns the state holders and callbacks it passes in. After each action it reads the
 * selection map, the recorded onCardSelect calls and the Next click count directly. Before every
 * choice tap it zeroes the page's static last-click time by reflection, so no tap is dropped as a
 * double tap. One test uses the question form; the other uses the survey form, where a second tap
 * on a picture unpicks it.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices
import com.normelia.collagemaker.photoeffects.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentViewTest {

    @get:Rule
    val compose = createComposeRule()

    /** A choice tap within 300 ms of the last handled one is ignored (a double tap): each tap here is a new one. */
    private fun resetClickClock() =
        Class.forName("com.example.questions_intro.ui.compose_views.SingleClickActionKt")
            .getDeclaredField("latest").apply { isAccessible = true }.setLong(null, 0L)

    @Test
    fun nextIsEnabledOnlyOnceAChoiceIsPickedAndThenGoesOn() {
        val showSelectedNext = mutableStateOf(false)
        // Keyed by choice index. FragmentView writes picks into this map directly, since the first
        // test's onCardSelect only records them.
        val selectedItems = mutableStateMapOf<Int, Boolean>()
        val picks = mutableListOf<Pair<Int, Boolean>>()
        var nextClicks = 0
        compose.setContent {
            FragmentView(
                questionId = 3,
                questionList = Questions("Which of these describes you?", "Choose one or more."),
                choices = listOf(
                    QuestionsChoices(R.drawable.student_icon, "Student"),
                    QuestionsChoices(R.drawable.teacher_icon, "Design teacher")
                ),
                showSelectedNext = showSelectedNext,
                selectedItems = selectedItems,
                onNextClick = { nextClicks++ },
                onSkipClick = {},
                onBackClick = {},
                onCardSelect = { index, selected -> picks += index to selected },
                scrollState = LazyGridState()
            )
        }
        // Text plus a click action singles out the Next button's clickable node.
        val next = hasText("Next") and hasClickAction()

        // Nothing is picked yet, so Next starts disabled.
        compose.onNode(next).assertIsNotEnabled()
        resetClickClock()
        compose.onNodeWithText("Design teacher").performClick()

        // Design teacher is index 1; one tap gives exactly one callback, with selected true.
        assertEquals(listOf(1 to true), picks)
        assertEquals(mapOf(1 to true), selectedItems.toMap())
        // assertIsEnabled returns the same node, so the click goes to the button just checked.
        compose.onNode(next).assertIsEnabled().performClick()
        assertEquals(1, nextClicks)
    }

    @Test
    fun aSurveyShowsItsChoicesAsPicturesAndAlsoWaitsForAPick() {
        val showSelectedNext = mutableStateOf(false)
        val selectedItems = mutableStateMapOf<Int, Boolean>()
        var nextClicks = 0
        compose.setContent {
            // fromSurvey = true gives the survey form of the page, where the choices are shown as
            // pictures.
            FragmentView(
                questionId = 1,
                questionList = Questions("What would you like to try first?", "Choose one or more."),
                choices = listOf(
                    QuestionsChoices(R.drawable.survey_collage_image, "Collage"),
                    QuestionsChoices(R.drawable.survey_blend_image, "Blend")
                ),
                showSelectedNext = showSelectedNext,
                selectedItems = selectedItems,
                onNextClick = { nextClicks++ },
                onSkipClick = {},
                onBackClick = {},
                onCardSelect = { _, _ -> },
                scrollState = LazyGridState(),
                fromSurvey = true
            )
        }
        val next = hasText("Next") and hasClickAction()

        compose.onNode(next).assertIsNotEnabled()
        resetClickClock()
        compose.onNodeWithText("Blend").performClick()
        // Here onCardSelect does nothing, so this map entry comes from FragmentView alone.
        assertEquals(mapOf(1 to true), selectedItems.toMap())
        // A second tap on the same picture unpicks it, and Next is disabled again.
        resetClickClock()
        compose.onNodeWithText("Blend").performClick()
        // The unpick keeps the entry, now false, rather than removing it.
        assertEquals(mapOf(1 to false), selectedItems.toMap())
        // So Next follows a true value, not just a non-empty map.
        compose.onNode(next).assertIsNotEnabled()
        resetClickClock()
        compose.onNodeWithText("Collage").performClick()
        // A pick of the other choice enables Next again, and one click is counted.
        compose.onNode(next).assertIsEnabled().performClick()
        assertEquals(1, nextClicks)
    }
}
