package com.brivatec.newtruelovebyfahad.ui.activities.pro.slider;

import android.content.Context;

import androidx.annotation.Keep;

import com.brivatec.newtruelovebyfahad.utils.ExtensionHelperKt;
import com.brivatec.newtruelovebyfahad.utils.enums.MainMenuOptions;
import com.project.common.utils.enums.MainMenuBlendOptions;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the fixed set of slides for the pro screen through a single shared instance.
 */
@Keep
public final class SliderList {
    public static final int $stable = 0;
    public static final SliderList INSTANCE = new SliderList();

    private SliderList() {
    }

    /**
     * Builds a new list on every call. The order here is the slider order: enhance, background
     * art, collage, photo editor, blend.
     */
    public final ArrayList<SliderItem> getImageList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Where an option has no sub-option, the same title is passed twice. Blend slides pair
        // BLEND with a MainMenuBlendOptions entry. PHOTOEDITOR comes from the common
        // MainMenuOptions enum, not the app one.
        return CollectionsKt.arrayListOf(new SliderItem(R.drawable.s_ai_enhance, MainMenuOptions.AI_ENHANCE.getTitle(), MainMenuOptions.AI_ENHANCE.getTitle(), ExtensionHelperKt.setString(R.string.enhance_t_s, context), ExtensionHelperKt.setString(R.string.enhance_d_s, context)), new SliderItem(R.drawable.s_bg_art, MainMenuOptions.BLEND.getTitle(), MainMenuBlendOptions.BG_ART.getTitle(), ExtensionHelperKt.setString(R.string.bg_art_t_s, context), ExtensionHelperKt.setString(R.string.bg_art_d_s, context)), new SliderItem(R.drawable.s_photo_colag, MainMenuOptions.COLLAGEFRAME.getTitle(), MainMenuOptions.COLLAGEFRAME.getTitle(), ExtensionHelperKt.setString(R.string.collage_t_s, context), ExtensionHelperKt.setString(R.string.collage_d_s, context)), new SliderItem(R.drawable.s_edit_img, com.project.common.utils.enums.MainMenuOptions.PHOTOEDITOR.getTitle(), com.project.common.utils.enums.MainMenuOptions.PHOTOEDITOR.getTitle(), ExtensionHelperKt.setString(R.string.edit_t_s, context), ExtensionHelperKt.setString(R.string.edit_d_s, context)), new SliderItem(R.drawable.s_blend_img, MainMenuOptions.BLEND.getTitle(), MainMenuBlendOptions.EFFECTS.getTitle(), ExtensionHelperKt.setString(R.string.blend_t_s, context), ExtensionHelperKt.setString(R.string.blend_d_s, context)));
    }
}
