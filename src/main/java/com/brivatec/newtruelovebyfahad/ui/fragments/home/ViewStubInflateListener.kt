/*
 * An inflate listener for ViewStubs whose callback takes no action on inflation.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.view.View
import android.view.ViewStub

class ViewStubInflateListener : ViewStub.OnInflateListener {
    override fun onInflate(
        stub: ViewStub,
        view: View
    ) {
    }
}
