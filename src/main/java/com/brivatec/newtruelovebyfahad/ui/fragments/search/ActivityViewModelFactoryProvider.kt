/*
 * Supplies the hosting activity's default view-model factory, looked up each time it is invoked,
 * so the fragment must be attached by then.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> by {
        {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
    }.invoke()
