/*
 * Checks that QuestionsViewModel keeps one selection map per question id and gives null for an id
 * with no picks. A later call for the same index overwrites its value.
 */
package com.example.questions_intro.ui.view_model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class QuestionsViewModelTest {

    @Test
    fun picksAreKeptPerQuestionSoAPageShowsThemAgain() {
        val viewModel = QuestionsViewModel()
        assertNull(viewModel.getMapForCurrentFragment(2))

        viewModel.initializeStateForFragment(questionId = 2, itemIndex = 4, isSelected = true)
        viewModel.initializeStateForFragment(questionId = 2, itemIndex = 1, isSelected = true)
        // Same question and index again: the entry stays, now false.
        viewModel.initializeStateForFragment(questionId = 2, itemIndex = 4, isSelected = false)
        viewModel.initializeStateForFragment(questionId = 3, itemIndex = 0, isSelected = true)

        // Map equality ignores order, and question 3's pick stays out of question 2's map.
        assertEquals(mapOf(4 to false, 1 to true), viewModel.getMapForCurrentFragment(2))
        assertEquals(mapOf(0 to true), viewModel.getMapForCurrentFragment(3))
    }
}
