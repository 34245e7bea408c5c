/*
 * Reacts to a pro-status update. When the status is true, it hides the pro layout. If the filters
 * feature is active and that layout had been visible, it also asks the filter view model to remove
 * the pro tags.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.View
import com.example.multi_fit_stitch.databinding.FragmentMultiFitEditorBinding
import com.project.common.enum_classes.EditorBottomTypes

internal class MultiFitEditorObserveViewModel1(
    private val editor: MultiFitEditor
) : (Boolean) -> Unit {
    override fun invoke(proStatus: Boolean) {
        if (proStatus) {
              // Visibility is read before the layout is hidden, because after hiding it this check
              // would always be false.
              val wasShowingProLayout =
                  (editor._binding!! as FragmentMultiFitEditorBinding).proLayout.visibility == View.VISIBLE
              (editor._binding!! as FragmentMultiFitEditorBinding).proLayout.visibility = View.GONE

              when (editor.currentFeature) {
                  EditorBottomTypes.FILTERS -> {
                      if (wasShowingProLayout) {
                          editor.filterViewModel.removeProTags()
                      }
                  }
                  else -> {}
              }
        }
    }
}
