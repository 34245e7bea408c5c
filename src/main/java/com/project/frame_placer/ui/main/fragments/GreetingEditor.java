package com.project.frame_placer.ui.main.fragments;

import com.project.crop.ui.main.fragment.Hilt_Crop;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class GreetingEditor extends Hilt_Crop {
    /**
     * Public and without arguments so the framework can recreate it; every instance passes 17.
     */
    public GreetingEditor() {
        super(17);
    }
}
