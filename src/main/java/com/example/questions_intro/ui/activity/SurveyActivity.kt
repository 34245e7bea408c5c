/*
 * Runs the survey with Compose: FragmentView draws the question and four picture choices, sharing
 * the selection through the state fields held here. Next logs the chosen indices and Skip logs a
 * skip; both then call finishSurvey, which stores the survey as complete and opens the next
 * first-run screen. Back and the close button finish without storing anything.
 */
package com.example.questions_intro.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.example.questions_intro.ui.compose_views.FragmentView
import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices
import com.project.common.repo.datastore.AppDataStore
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The first-run survey (started by name from the splash): one question whose choices are
 * pictures. Next or Skip stores the survey as done and goes on to the next first-run screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SurveyActivity : Hilt_SurveyActivity() {

    /**
     * Injected by Hilt during super.onCreate, before setContent builds the callbacks that use it.
     */
    @Inject
    lateinit var appDataStore: AppDataStore

    /**
     * These are plain activity fields, so a configuration change that recreates the activity
     * clears the selection and scroll position.
     */
    private val showSelectedNext = mutableStateOf(false)
    private val selectedItems = mutableStateMapOf<Int, Boolean>()
    private val scrollState = LazyGridState()

    private fun logEvent(name: String, choice: String? = null) {
        // With no choice the bundle is null and the event carries no parameters; with one it
        // carries id_survey.
        val bundle = choice?.let { Bundle().apply { putString("id_survey", it) } }
        // When firebaseAnalytics is null the event only reaches the log line below.
        Constants.firebaseAnalytics?.logEvent(name, bundle)
        Log.i("TAG", "firebase_event: $name  $bundle")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, including after recreation.
        logEvent("survey_view")
        // Back leaves the app, as from the splash; the survey shows again on the next start.
        onBackPressedDispatcher.addCallback(this) { finish() }
        setContent {
            // Next sends the selected indices 1-based and sorted: with selectedItems {2=true,
            // 0=true, 3=false} the logged choice is "1,3".
            FragmentView(
                questionId = 1,
                questionList = Questions(getString(R.string.survey_heading), getString(R.string.survey_sub_heading)),
                choices = listOf(
                    QuestionsChoices(R.drawable.survey_collage_image, getString(R.string.survey_collage)),
                    QuestionsChoices(R.drawable.survey_frames_image, getString(R.string.survey_frames)),
                    QuestionsChoices(R.drawable.survey_enhancer_image, getString(R.string.survey_enhancer)),
                    QuestionsChoices(R.drawable.survey_blend_image, getString(R.string.survey_blend))
                ),
                showSelectedNext = showSelectedNext,
                selectedItems = selectedItems,
                onNextClick = {
                    // Selected indices as a 1-based, comma-separated list, as the questions log them.
                    val choice = selectedItems.filterValues { it }.keys.sorted().joinToString(",") { "${it + 1}" }
                    logEvent("survey_click_choose", choice)
                    lifecycleScope.launch { finishSurvey(appDataStore) }
                },
                onSkipClick = {
                    logEvent("survey_click_skip")
                    lifecycleScope.launch { finishSurvey(appDataStore) }
                },
                onBackClick = { finish() },
                onCardSelect = { _, _ -> },
                scrollState = scrollState,
                fromSurvey = true
            )
        }
    }
}
