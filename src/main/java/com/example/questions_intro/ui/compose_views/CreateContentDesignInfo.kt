package com.example.questions_intro.ui.compose_views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.constraintlayout.compose.Measurer

/**
 * Sets design info for semantic properties.
 *
 * @return The semantics block that exposes the measurer as design info.
 */
internal fun CreateContentDesignInfo(measurer: Measurer): (SemanticsPropertyReceiver.() -> Unit) {

    val designInfo = fun SemanticsPropertyReceiver.() {
        // This puts the measurer under DesignInfoDataKey in the semantics, so anything reading
        // semantics can get at the constraint layout's design info.
        this[DesignInfoDataKey] = measurer
    }

    return designInfo
}
