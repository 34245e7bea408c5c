/*
 * Listener registered by the Hilt_MainActivity constructor for any classId other than 1. Once a
 * Context is available it calls inject on that activity, which performs member injection at most
 * once.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final Hilt_MainActivity this$0;

    public Hilt_MainActivity$1(Hilt_MainActivity hilt_MainActivity) {
        this.this$0 = hilt_MainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        this.this$0.inject();
    }
}
