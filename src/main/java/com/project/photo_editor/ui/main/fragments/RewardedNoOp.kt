/*
 * Does nothing; used when the non-frame rewarded ad reports a failure.
 */
package com.project.photo_editor.ui.main.fragments

internal object RewardedNoOp : () -> Unit {
    override fun invoke() = Unit
}
