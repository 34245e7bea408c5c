package com.example.questions_intro.ui.view_model

import android.content.Context
import androidx.lifecycle.ViewModel
import com.example.questions_intro.ui.model.Questions
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Shared by the question pages of QuestionsActivity: the choices picked on each page, kept by the
 * page's key (0 for the first question), so going back to a page shows what was picked on it.
 */
class QuestionsViewModel : ViewModel() {

    private val selections = HashMap<Int, MutableMap<Int, Boolean>>()

    /** The picks stored under [questionId] (choice index to selected), or null before any. */
    fun getMapForCurrentFragment(questionId: Int): Map<Int, Boolean>? = selections[questionId]

    /** Stores whether the choice at [itemIndex] of question [questionId] is selected. */
    fun initializeStateForFragment(questionId: Int, itemIndex: Int, isSelected: Boolean) {
        selections.getOrPut(questionId) { LinkedHashMap() }[itemIndex] = isSelected
    }

    /** The heading and subheading of question [questionId] (1 to 4). */
    fun fetchQuestions(questionId: Int, context: Context): Questions = when (questionId) {
        1 -> Questions(context.getString(R.string.question_one_heading), context.getString(R.string.question_one_sub_heading))
        2 -> Questions(context.getString(R.string.question_two_heading), context.getString(R.string.question_two_sub_heading))
        3 -> Questions(context.getString(R.string.question_three_heading), context.getString(R.string.question_three_sub_heading))
        else -> Questions(context.getString(R.string.question_four_heading), context.getString(R.string.question_four_sub_heading))
    }
}
