/*
 * Shows the fourth onboarding question as a Compose grid inside an inflated fragment view, with
 * eight fixed icon choices. The selection lives in a Compose state map keyed by choice index.
 * onCreate fills it from the activity-scoped view model under key 3, and each card toggle writes
 * back under that same key. Next logs the chosen entries as a 1-based list and then asks the host
 * activity to navigate. Skip and back are handed to the activity too, and the screen view and each
 * action are sent as analytics events.
 */
package com.example.questions_intro.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.ads.Constants
import com.example.questions_intro.ui.activity.QuestionsActivity
import com.example.questions_intro.ui.compose_views.FragmentView
import com.example.questions_intro.ui.model.QuestionsChoices
import com.example.questions_intro.ui.view_model.QuestionsViewModel
import com.project.text.databinding.FragmentFontsBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class QuestionFour : Hilt_QuestionFour() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onCreateView and
     * onViewCreated depend on that order.
     */
    private var _binding: FragmentFontsBinding? = null

    /**
     * Scoped to the host activity, so stored selections outlive this fragment's view and instance.
     */
    private val questionsViewModel: QuestionsViewModel by activityViewModels()

    /**
     * Seeded from the restored selection in onCreate and then passed to FragmentView, which reads
     * it to decide whether Next is shown.
     */
    private val showSelectedNext = mutableStateOf(false)

    /**
     * Keys are zero-based indices into the choices list; the click-next event reports only the keys
     * whose value is true.
     */
    private val selectedItems = mutableStateMapOf<Int, Boolean>()

    /**
     * Created once per fragment instance, not inside composition, so the grid keeps its scroll
     * position when the view is recreated.
     */
    private val scrollState = LazyGridState()


    /**
     * If the shared analytics instance is null, nothing is sent, but the log line still prints.
     * With a non-null bundle, the elvis branch also runs, and it likewise does nothing then.
     */
    fun logEvent(bundle: Bundle?, name: String) {
        bundle?.let {
            Constants.firebaseAnalytics?.logEvent(name, it)
        } ?: Constants.firebaseAnalytics?.logEvent(name, null)
        Log.i("TAG", "firebase_event: $name  $bundle")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val selectedItems = this.selectedItems
        super.onCreate(savedInstanceState)
        questionsViewModel
        // Key 3 must match the key onCardSelect writes with, or the selection is not restored.
        try {
            // Restore the selection previously stored for this question
            questionsViewModel.getMapForCurrentFragment(3)?.let { storedMap ->
                selectedItems.putAll(storedMap.filterValues { it })
                // Only true entries were copied, so Next is shown only if at least one restored
                // choice was selected.
                showSelectedNext.value = selectedItems.isNotEmpty()
            }

        } catch (e: Throwable) {

        }
        // Runs on every onCreate, including recreation after a configuration change, so the view
        // event can repeat.
        logEvent(null, "question_4_view")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFontsBinding.inflateComposeView(inflater, container)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view tree is not kept alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = _binding!!.recyclerView as ComposeView
        // Ties disposal to the view lifecycle rather than the fragment, matching the binding's
        // lifetime.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        composeView.setContent {
            val context = composeView.context ?: return@setContent
            // The order of choices defines the indices used by selectedItems, the view model and
            // the logged string. Reordering them changes what stored and reported indices mean.
            FragmentView(
                questionId = 4,
                questionList = questionsViewModel.fetchQuestions(4, context),
                choices = listOf(
                    QuestionsChoices(R.drawable.fb_icon, context.getString(R.string.facebook)),
                    QuestionsChoices(R.drawable.tiktok_icon, context.getString(R.string.tiktok)),
                    QuestionsChoices(R.drawable.yout_icon, context.getString(R.string.youtube)),
                    QuestionsChoices(R.drawable.insta_icon, context.getString(R.string.instagram)),
                    QuestionsChoices(R.drawable.discord_icon, context.getString(R.string.discord)),
                    QuestionsChoices(R.drawable.reddit_icon, context.getString(R.string.reddit)),
                    QuestionsChoices(R.drawable.linked_icon, context.getString(R.string.linkedin)),
                    QuestionsChoices(R.drawable.twitter_icon, context.getString(R.string.twitter))
                ),
                showSelectedNext = showSelectedNext,
                selectedItems = selectedItems,
                onNextClick = {
                    logEvent(null, "question_4_click_next")
                    try {
                        // Selected indices as a 1-based, comma-separated list
                        selectedItems.filterValues { it }.keys.sorted()
                            .fold("") { acc, i -> if (acc.isBlank()) "${i + 1}" else "$acc,${i + 1}" }
                            .let {
                                // Selected indices 4, 0 and 2 sort to 0, 2, 4 and become "1,3,5".
                                // The bundle is built and logged before navigation. Any exception
                                // is swallowed, which leaves the user on this screen.
                                Bundle().apply {
                                    putString("id_question_4", it)
                                }.also {
                                    logEvent(it, "question_4_click_choose")
                                }
                                // Here `it` is the 1-based string from let, not the bundle from
                                // also.
                                Log.i("TAG", "onViewCreated: $it")
                            }
                        (activity as? QuestionsActivity)?.navigateToIntroActivity()
                    } catch (e: Throwable) {
                    }
                },
                onSkipClick = {
                    logEvent(null, "question_4_click_skip")
                    (activity as? QuestionsActivity)?.skipToIntroActivity()

                },
                onBackClick = {
                    (activity as? QuestionsActivity)?.navigateBack()
                },
                onCardSelect = { index, isEnable ->
                    questionsViewModel.initializeStateForFragment(3, index, isEnable)
                    if (isEnable) {
                        // Only selecting a card, not deselecting one, asks the activity to load
                        // and show a native ad, and this happens on every such selection.
                        val activity = (activity as? QuestionsActivity)
                        activity?.loadAndShowNativeAd()
                    }
                },
                scrollState = scrollState,
            )
        }
    }
}
