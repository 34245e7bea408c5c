package com.example.ai_enhancer.ui.main.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The enhancer router's actions (res/xml/nav_ai_enhancer.xml): on to the photo picker, or straight
 * to the enhance request when the photo editor sent a picture.
 */
public final class BaseEnhancerDirections {
    private BaseEnhancerDirections() {
    }

    public static NavDirections actionBaseEnhancerToGallery() {
        return new ActionOnlyNavDirections(R.id.action_base_enhancer_to_gallery);
    }

    public static NavDirections actionBaseEnhancerToEnhanceRequest() {
        return new ActionOnlyNavDirections(R.id.action_base_enhancer_to_enhance_request);
    }
}
