/*
 * Supplies the hosting activity's view-model store on each invocation, letting a fragment share
 * the activity's view models.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> by {
        {
            fragment.requireActivity().viewModelStore
        }
    }.invoke()
