/*
 * Listener that runs the owning activity's inject step as soon as a Context is available.
 * Hilt_MainActivity registers it when built with classId 1, and inject's injected flag turns
 * repeat calls into no-ops.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brivatec.newtruelovebyfahad.ui.activities.main.Hilt_MainActivity;

public final class Hilt_CollageEditorActivity$1 implements OnContextAvailableListener {
    public final Hilt_MainActivity this$0;

    public Hilt_CollageEditorActivity$1(Hilt_MainActivity inject) {
        this.this$0 = inject;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this$0.inject();
    }
}
