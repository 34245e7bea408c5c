/*
 * Lazily supplies a fragment's arguments bundle as a zero-argument function.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // Missing arguments fail immediately instead of returning an empty bundle.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
