/*
 * Frame callback that accepts a frame and does nothing, shared as one single object.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import kotlin.jvm.internal.Lambda

internal object FrameNoOpLambda : Lambda<Unit>(1),
    Function1<GetMainScreenQuery.Frame, Unit> { override fun invoke(frame: GetMainScreenQuery.Frame) {} }
