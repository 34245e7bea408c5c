/*
 * Shows the second onboarding question as a Compose grid of eight picture choices, hosted in a
 * ComposeView from a view binding. onCreate copies earlier picks from the activity-scoped
 * QuestionsViewModel into selectedItems and sets showSelectedNext. onViewCreated then builds the
 * content and hands those state holders to FragmentView. A card tap stores the pick in the view
 * model, and a new selection also asks the host activity for a native ad. Next logs the picks and
 * goes on to question three, Skip leaves for the intro, and Back goes back.
 */
package com.example.questions_intro.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import com.example.ads.Constants
import com.example.questions_intro.ui.activity.QuestionsActivity
import com.example.questions_intro.ui.compose_views.FragmentView
import com.example.questions_intro.ui.model.QuestionsChoices
import com.example.questions_intro.ui.view_model.QuestionsViewModel
import com.project.text.databinding.FragmentFontsBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class QuestionTwo : Hilt_QuestionTwo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! in onViewCreated depends on
     * onCreateView having run first.
     */
    var _binding: FragmentFontsBinding? = null
    /**
     * Scoped to the host activity, so the picks stored here outlive this fragment and can be read
     * again when it is recreated.
     */
    val questionsViewModel by activityViewModels<QuestionsViewModel>()

    /**
     * Compose state read by FragmentView. It is set to true on restore when at least one pick was
     * stored.
     */
    val showSelectedNext = mutableStateOf(false)
    /**
     * Maps a choice index to whether it is selected. It is a fragment field, so it survives the
     * view being destroyed and rebuilt.
     */
    val selectedItems = SnapshotStateMap<Int, Boolean>()
    /**
     * Starts at the first item with no offset. Keeping it on the fragment lets the grid's scroll
     * position survive recomposition and view recreation.
     */
    val scrollState = LazyGridState(0, 0)
    /**
     * Both branches send the same event. Because firebaseAnalytics is nullable, nothing is sent
     * while it is null, but the log line is always written.
     */
    fun logEvent(bundle: Bundle?, eventName: String) {
        if (bundle != null) {
            Constants.firebaseAnalytics?.logEvent(eventName, bundle)
        } else {
            Constants.firebaseAnalytics?.logEvent(eventName, null)
        }
        Log.i("TAG", "firebase_event: $eventName  $bundle")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // A local alias of the same map object, used inside the apply block below.
        val selectedItems = this.selectedItems
        super.onCreate(savedInstanceState)
        // A bare access that makes the lazy activityViewModels delegate resolve the view model
        // before it is used.
        questionsViewModel
        try {
            // The selection is read under key 1, the same key onCardSelect writes with; both must
            // change together or a restored selection will not match what was saved.
            val questionMap = questionsViewModel.getMapForCurrentFragment(1)
            // A null map means nothing was stored yet, so the restore is skipped.
            questionMap?.apply {
                // Only true entries are copied. A card that was picked and then unpicked stays
                // out, so isNotEmpty reflects only the current picks.
                selectedItems.putAll(filterValues { it })
                showSelectedNext.value = selectedItems.isNotEmpty()
            }
        } catch (_: Throwable) {
            // Restoring the previous selection is optional
        }
        // Logged on every onCreate, including when the fragment is recreated.
        logEvent(null, "question_2_view")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFontsBinding.inflateComposeView(inflater, container)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (_binding!!.recyclerView as ComposeView).apply {
            // The composition is disposed when the fragment's view lifecycle ends, not the
            // fragment's own lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // context is null once the fragment is detached. In that case nothing is composed.
                context?.let { context ->
                    questionsViewModel
                    val questionList = questionsViewModel.fetchQuestions(
                        questionId = 2,
                        context = context
                    )
                    questionsViewModel
                    // The position in this list is the index used as a key in selectedItems and in
                    // the logged answer. Selfies is index 0 and is logged as "1", so reordering
                    // the list changes what stored picks and analytics values mean.
                    val choices = listOf(
                        QuestionsChoices(
                            R.drawable.question_selfie_icon,
                            context.getString(R.string.question_selfies)
                        ),
                        QuestionsChoices(
                            R.drawable.question_family_icon,
                            context.getString(R.string.question_family)
                        ),
                        QuestionsChoices(
                            R.drawable.question_friends_icon,
                            context.getString(R.string.question_friends)
                        ),
                        QuestionsChoices(
                            R.drawable.question_travel_icon,
                            context.getString(R.string.question_travel)
                        ),
                        QuestionsChoices(
                            R.drawable.question_pets_icon,
                            context.getString(R.string.question_pets)
                        ),
                        QuestionsChoices(
                            R.drawable.question_food_icon,
                            context.getString(R.string.question_food)
                        ),
                        QuestionsChoices(
                            R.drawable.question_nature_icon,
                            context.getString(R.string.question_nature)
                        ),
                        QuestionsChoices(
                            R.drawable.question_celebrations_icon,
                            context.getString(R.string.question_celebrations)
                        )
                    )
                    FragmentView(
                        questionId = 2,
                        questionList = questionList,
                        choices = choices,
                        showSelectedNext = showSelectedNext,
                        selectedItems = selectedItems,
                        onNextClick = {
                            logEvent(null, "question_2_click_next")
                            try {
                                // Rebuilt on every Next click from the current picks.
                                var textChoose: String = ""
                                // Sorted zero-based keys become a one-based, comma-joined list, so
                                // keys {4, 0, 2} give "1,3,5" and an empty map gives "". Only keys
                                // whose value is true are read.
                                selectedItems.filterValues { it }.keys.sorted().forEach { index ->
                                    if (textChoose.isBlank()) {
                                        // Adding an Int to a String appends its decimal digits.
                                        // The first pick goes in without a comma because the
                                        // string is still blank.
                                        textChoose += index + 1
                                    } else {
                                        // Every later pick is prefixed with a comma.
                                        textChoose += ",${index + 1}"
                                    }
                                }
                                val bundle = Bundle()
                                // Holds the one-based list, or an empty string when nothing is
                                // picked.
                                bundle.putString("id_question_2", textChoose)
                                // Sent after the plain click event, so each Next produces two
                                // events before navigation.
                                logEvent(bundle, "question_2_click_choose")
                                Log.i("TAG", "onViewCreated: $textChoose")
                                (activity as? QuestionsActivity)?.navigate(
                                    ActionOnlyNavDirections(R.id.action_questionTwo_to_questionThree),
                                    R.id.questionTwo
                                )
                            } catch (_: Throwable) {
                                // Navigation failures are ignored
                            }
                        },
                        onSkipClick = {
                            logEvent(null, "question_2_click_skip")
                            (activity as? QuestionsActivity)?.skipToIntroActivity()
                        },
                        onBackClick = {
                            (activity as? QuestionsActivity)?.navigateBack()
                        },
                        onCardSelect = { itemIndex, isSelected ->
                            questionsViewModel.initializeStateForFragment(
                                questionId = 1,
                                itemIndex = itemIndex,
                                isSelected = isSelected
                            )
                            if (isSelected) {
                                (activity as? QuestionsActivity)?.loadAndShowNativeAd()
                            }
                        },
                        scrollState = scrollState
                    )
                }
            }
        }
    }
}
