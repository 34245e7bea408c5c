/*
 * Shared base for the main and collage editor activities that performs Hilt member injection once
 * the activity's context becomes available. The constructor stores a class id and registers one of
 * two listeners, both of which call inject. inject then uses the id to pick the matching generated
 * injector.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main;

import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.Hilt_CollageEditorActivity$1;
import com.brivatec.newtruelovebyfahad.utils.Permissions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends Permissions {
    public final int $r8$classId;
    public boolean injected = false;

    // classId 1 is the collage editor; any other value is the main activity.
    public Hilt_MainActivity(int classId) {
        super();
        this.$r8$classId = classId;
        if (classId != 1) {
            addOnContextAvailableListener(new Hilt_MainActivity$1(this));
            return;
        }
        addOnContextAvailableListener(new Hilt_CollageEditorActivity$1(this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a second listener callback or a direct call returns
        // early and members are injected once per instance.
        this.injected = true;
        // The casts assume this instance is a MainActivity for id 0 and a CollageEditorActivity
        // for any other id, and that it exposes a generated component.
        if (this.$r8$classId == 0) {
            ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        } else {
            ((CollageEditorActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCollageEditorActivity((CollageEditorActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
