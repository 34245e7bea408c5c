package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.project.common.utils.getProScreen


class ProScreenAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.let {
            fragment.startActivity(
                Intent().apply {
                    // The screen is resolved by class name from getProScreen(), so
                    // there is no compile-time link to it.
                    setClassName(it.applicationContext, getProScreen())
                    putExtra("from_frames", false)
                }
            )
        }

    }

}
