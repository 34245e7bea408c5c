package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

/**
 * Holds the arguments of a CreateToolBar call so it can be replayed with the same page and state.
 */
internal class CreateToolBarRecomposeLambda(
    private val currentPage: String,
    private val showSelectedNext: MutableState<Boolean>,
    private val onSkipClick: () -> Unit,
    private val onBackClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    /**
     * force is ignored. The saved flags get the lowest bit set, and default is passed unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        CreateToolBar(
            currentPage,
            showSelectedNext,
            onSkipClick,
            onBackClick,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
