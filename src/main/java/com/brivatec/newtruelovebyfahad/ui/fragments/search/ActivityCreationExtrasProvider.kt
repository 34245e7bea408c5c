/*
 * Supplies the hosting activity's default view-model creation extras, looked up each time it is
 * invoked; throws if the fragment is detached.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) :
    Function0<CreationExtras> by {
        {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }.invoke()
