package com.project.frame_placer.ui.main.fragments;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public final class GreetingEditor extends Hilt_GreetingEditor {
    /**
     * Public and without arguments so the framework can recreate it.
     */
    public GreetingEditor() {
        super();
    }
}
