/*
 * Pairs a template object of any type with its collage style.
 */
package com.brivatec.collage.ui.models

import androidx.annotation.Keep
import com.project.common.utils.enums.CollageStyle

@Keep
data class CollageTemplates(
    val templateList:Any,
    val style:CollageStyle
)
