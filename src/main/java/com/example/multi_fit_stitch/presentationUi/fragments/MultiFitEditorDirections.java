/*
 * Loading the class runs a static block that constructs be(26, 0) and keeps no reference to it.
 */
package com.example.multi_fit_stitch.presentationUi.fragments;

import com.chartboost.sdk.impl.be;

public abstract class MultiFitEditorDirections {
    public static final /* synthetic */ int $r8$clinit = 0;

    static {
        new be(26, 0);
    }
}
