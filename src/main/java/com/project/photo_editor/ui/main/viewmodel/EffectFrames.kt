package com.project.photo_editor.ui.main.viewmodel

import com.project.photo_editor.data.constant.model.EffectModel

/** The lead effect category EffectViewModel builds on each fetch (the first file of the first frame). */
object EffectFrames {
    var list: ArrayList<EffectModel> = ArrayList()
}
