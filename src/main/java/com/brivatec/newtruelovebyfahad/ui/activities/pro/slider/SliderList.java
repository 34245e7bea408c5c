/*
 * Builds the fixed set of five feature slides shown in the slider. Each slide pairs a drawable
 * with a main-menu option title, a sub-option title, and a heading and detail string. The strings
 * are resolved through the given context each time the list is built. The single INSTANCE is the
 * only way to reach the builder.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro.slider;

import android.content.Context;

import androidx.annotation.Keep;

import com.project.common.utils.enums.MainMenuBlendOptions;
import com.project.common.utils.enums.MainMenuOptions;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.project.common.utils.UtilsKt;

@Keep
public final class SliderList {
    public static final int $stable = 0;
    /**
     * With the private constructor, this is the only instance; callers use
     * SliderList.INSTANCE.getImageList(context).
     */
    public static final SliderList INSTANCE = new SliderList();

    private SliderList() {
    }

    /**
     * Returns a new list on each call, so the caller may change it without affecting later calls.
     * List order is the order the adapter shows the slides, and the strings follow the context's
     * current locale.
     */
    public final ArrayList<SliderItem> getImageList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Where an option has no sub-option, the same title is passed twice. Blend slides pair
        // BLEND with a MainMenuBlendOptions entry.
        return CollectionsKt.arrayListOf(new SliderItem(R.drawable.s_ai_enhance, MainMenuOptions.AI_ENHANCE.getTitle(), MainMenuOptions.AI_ENHANCE.getTitle(), UtilsKt.setString(R.string.enhance_t_s, context), UtilsKt.setString(R.string.enhance_d_s, context)), new SliderItem(R.drawable.s_bg_art, MainMenuOptions.BLEND.getTitle(), MainMenuBlendOptions.BG_ART.getTitle(), UtilsKt.setString(R.string.bg_art_t_s, context), UtilsKt.setString(R.string.bg_art_d_s, context)), new SliderItem(R.drawable.s_photo_colag, MainMenuOptions.COLLAGEFRAME.getTitle(), MainMenuOptions.COLLAGEFRAME.getTitle(), UtilsKt.setString(R.string.collage_t_s, context), UtilsKt.setString(R.string.collage_d_s, context)), new SliderItem(R.drawable.s_edit_img, MainMenuOptions.PHOTOEDITOR.getTitle(), MainMenuOptions.PHOTOEDITOR.getTitle(), UtilsKt.setString(R.string.edit_t_s, context), UtilsKt.setString(R.string.edit_d_s, context)), new SliderItem(R.drawable.s_blend_img, MainMenuOptions.BLEND.getTitle(), MainMenuBlendOptions.EFFECTS.getTitle(), UtilsKt.setString(R.string.blend_t_s, context), UtilsKt.setString(R.string.blend_d_s, context)));
    }
}
