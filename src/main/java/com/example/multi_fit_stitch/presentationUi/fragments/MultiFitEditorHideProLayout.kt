/*
 * Hides the editor's pro layout, then asks its filter view model to remove pro tags.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.View

internal class MultiFitEditorHideProLayout(private val editor: MultiFitEditor): Function0<Unit> {
    override fun invoke() {
        editor.binding.proLayout.visibility = View.GONE
        editor.filterViewModel.removeProTags()
    }
}
