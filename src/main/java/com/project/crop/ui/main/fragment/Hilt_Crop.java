/*
 * Provides one Fragment base that serves 29 numbered fragment kinds (classId 0 to 28) plus a
 * fallback, all sharing one Hilt wiring path. On attach, the fragment wraps its host context in a
 * component-aware ContextWrapper. It then builds one FragmentComponentManager under a lock, and
 * asks that manager's component to inject the concrete subclass through the injector interface
 * matching classId. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory then
 * hand out the wrapped context, a re-contextualised inflater and a Hilt-aware ViewModel factory.
 * All state is per instance: the wrapper, the manager, and the injected and disableGetContextFix
 * flags.
 */
package com.project.crop.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivatec.newtruelovebyfahad.ui.fragments.uninstall.WhyDoYouWantToUninstallFragment_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.Base_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.BlendEditor;
import com.project.blend_effect.ui.main.fragments.BlendEditor_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.Gallery;
import com.project.blend_effect.ui.main.fragments.Gallery_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.Save;
import com.project.blend_effect.ui.main.fragments.SaveAndShare_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.Save_GeneratedInjector;
import com.project.filter.ui.main.fragment.Adjust_GeneratedInjector;
import com.project.filter.ui.main.fragment.Filter;
import com.project.filter.ui.main.fragment.Filter_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.BaseFrames;
import com.project.frame_placer.ui.main.fragments.BaseFramesVerticle;
import com.project.frame_placer.ui.main.fragments.BaseFramesVerticle_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.BaseFrames_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.FrameEditor;
import com.project.frame_placer.ui.main.fragments.FrameEditor_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.GreetingEditor_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.PipEditor;
import com.project.frame_placer.ui.main.fragments.PipEditor_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal;
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle;
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.CoverPreviewBaseNew_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.PhotoEditor;
import com.project.photo_editor.ui.main.fragments.PhotoEditor_GeneratedInjector;
import com.project.sticker.ui.fragment.Sticker;
import com.project.sticker.ui.fragment.Sticker_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Abstract base that concrete fragments extend, passing their classId to the constructor. It
 * implements GeneratedComponentManagerHolder so Hilt can reach the fragment's component through
 * componentManager(). Every override below switches on classId, but only inject() runs different
 * code per id. The other methods run the same body in every branch, so for them the id only picks
 * which identically behaving helper is called.
 */
public abstract class Hilt_Crop extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set lazily by initializeComponentContext to a wrapper around the host context, and null
     * until then. Once set it is never replaced, so a fragment attached again to another activity
     * is caught by the check in onAttach(Activity) rather than rewrapped.
     */
    public ContextWrapper componentContext;

    /**
     * The single component manager for this instance, created on first demand by
     * getComponentManager or one of its private helpers. It is volatile so that the unlocked first
     * null check in the double-checked locking sees a fully constructed manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor held only around the second, locked null check before createComponentManager. Two
     * threads racing on a null componentManager therefore create at most one manager between them.
     */
    public final Object componentManagerLock;

    /**
     * Guards inject(). It is set to true before the injector runs, so a second attach call does
     * not inject fields twice, since both onAttach overloads call inject(). Nothing in this class
     * ever resets it.
     */
    public boolean injected;

    /**
     * Read from the host context at the same moment componentContext is built, and false until
     * then. While it is false, getContext returns null whenever the Fragment itself has no
     * context. Once it is true, getContext skips that check and returns the cached wrapper even
     * when the Fragment has none.
     */
    public boolean disableGetContextFix;
    // Selects which of the merged Hilt fragment bases this instance stands for.
    public final int classId;

    /**
     * Records classId and creates the lock. Neither the component manager nor the context wrapper
     * is built here; both wait for first use.
     */
    public Hilt_Crop(int i) {
        this.componentManagerLock = new Object();
        this.injected = false;
        this.classId = i;

        // Every branch, including the default, returns at once, so construction does exactly the
        // same work for any id. The id only matters later, in inject() and in which private helper
        // getComponentManager calls.
        switch (classId) {
            case 0 -> {
                return;
            }
            case 1 -> {
                return;
            }
            case 2 -> {
                return;
            }
            case 3 -> {
                return;
            }
            case 4 -> {
                return;
            }
            case 5 -> {
                return;
            }
            case 6 -> {
                return;
            }
            case 7 -> {
                return;
            }
            case 8 -> {
                return;
            }
            case 9 -> {
                return;
            }
            case 10 -> {
                return;
            }
            case 11 -> {
                return;
            }
            case 12 -> {
                return;
            }
            case 13 -> {
                return;
            }
            case 14 -> {
                return;
            }
            case 15 -> {
                return;
            }
            case 16 -> {
                return;
            }
            case 17 -> {
                return;
            }
            case 18 -> {
                return;
            }
            case 19 -> {
                return;
            }
            case 20 -> {
                return;
            }
            case 21 -> {
                return;
            }
            case 22 -> {
                return;
            }
            case 23 -> {
                return;
            }
            case 24 -> {
                return;
            }
            case 25 -> {
                return;
            }
            case 26 -> {
                return;
            }
            case 27 -> {
                return;
            }
            case 28 -> {
                return;
            }
            // Ids outside 0 to 28 are accepted without error. inject() later treats such an
            // instance as the Sticker kind, and getComponentManager routes it to
            // componentManagerSticker.
            default -> {
                return;
            }
        }
    }

    /**
     * Double-checked lazy creation of the shared componentManager, used by getComponentManager for
     * classId 4. The first null check avoids taking the lock once the manager exists. The second
     * check, inside the lock, stops a thread that waited on the lock from replacing a manager
     * another thread has just set.
     */
    private FragmentComponentManager componentManagerBlendEffectGallery() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation for classId 5. Every helper writes the one componentManager field, so
     * whichever call runs first decides the instance, and all later calls only read it.
     */
    private FragmentComponentManager componentManagerBlendEffectSave() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 6. It locks componentManagerLock, the same monitor the inline cases 0 to 3
     * use, so creation through any path is mutually exclusive.
     */
    private FragmentComponentManager componentManagerBlendEffectSaveAndShare() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 7. It returns the field as read after the lock block, which is non-null once
     * any path has finished creation.
     */
    private FragmentComponentManager componentManagerCropRotate() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 8. createComponentManager does not care which helper calls it and builds new
     * FragmentComponentManager(this) for every id.
     */
    private FragmentComponentManager componentManagerCropRotatePhotoEditor() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 9. generatedComponent and componentManager() also reach this helper, because
     * both go through getComponentManager.
     */
    private FragmentComponentManager componentManagerFilterAdjust() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 10. Because componentManager is volatile, a thread that finds it non-null at
     * the outer check also sees the manager's construction completed.
     */
    private FragmentComponentManager componentManagerFilterFilter() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 11 (the frame_placer Base kind). The manager is bound to this fragment when
     * created and is not replaced later, even if the fragment is attached again.
     */
    private FragmentComponentManager componentManagerFramePlacerBase() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 12. The BaseFrames case in inject() traces this id from creation to
     * injection.
     */
    private FragmentComponentManager componentManagerFramePlacerBaseFrames() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 13 (BaseFramesVerticle). It follows the same check, lock, check and create
     * sequence as the other helpers.
     */
    private FragmentComponentManager componentManagerFramePlacerBaseFramesVerticle() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 14 (FrameEditor). Only the first caller pays for the lock; later calls return
     * through the first null check.
     */
    private FragmentComponentManager componentManagerFramePlacerFrameEditor() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 15, the frame_placer Gallery kind, whose injector is called with no argument.
     */
    private FragmentComponentManager componentManagerFramePlacerGallery() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 16 (GalleryAndPreEditor). The manager built here is the one inject() casts
     * from via generatedComponent.
     */
    private FragmentComponentManager componentManagerFramePlacerGalleryAndPreEditor() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 17 (GreetingEditor). The locked re-check is what keeps a concurrent second
     * creation from overwriting the first manager.
     */
    private FragmentComponentManager componentManagerFramePlacerGreetingEditor() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 18 (PipEditor). It returns the shared field, so it agrees with
     * componentManager() for the same instance.
     */
    private FragmentComponentManager componentManagerFramePlacerPipEditor() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 19, the frame_placer Save kind.
     */
    private FragmentComponentManager componentManagerFramePlacerSave() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 20, the frame_placer SaveAndShare kind, whose injector receives this
     * fragment.
     */
    private FragmentComponentManager componentManagerFramePlacerSaveAndShare() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 21, the photo_editor Base kind, whose injector takes no argument.
     */
    private FragmentComponentManager componentManagerPhotoEditorBase() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 22 (BaseEffectsHorizontal).
     */
    private FragmentComponentManager componentManagerPhotoEditorBaseEffectsHorizontal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 23 (BaseEffectsVerticle).
     */
    private FragmentComponentManager componentManagerPhotoEditorBaseEffectsVerticle() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 24 (CoverPreviewBaseNew), injected with a no-argument call.
     */
    private FragmentComponentManager componentManagerPhotoEditorCoverPreviewBaseNew() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 25, the photo_editor Gallery kind.
     */
    private FragmentComponentManager componentManagerPhotoEditorGallery() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 26 (PhotoEditor), whose injector receives this fragment cast to PhotoEditor.
     */
    private FragmentComponentManager componentManagerPhotoEditorPhotoEditor() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 27, the photo_editor Save kind.
     */
    private FragmentComponentManager componentManagerPhotoEditorSave() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Serves classId 28, the highest numbered id.
     */
    private FragmentComponentManager componentManagerPhotoEditorSaveAndShare() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Reached for every classId outside 0 to 28, because it is getComponentManager's only default
     * path. This matches the Sticker fallback in inject().
     */
    private FragmentComponentManager componentManagerSticker() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Satisfies GeneratedComponentManagerHolder. Every branch, and the fall-through for other ids,
     * returns getComponentManager(), so code holding only the interface reaches the same lazily
     * built manager that inject() uses.
     */
    public final GeneratedComponentManager componentManager() {
        switch (classId) {
            case 0:
                return getComponentManager();
            case 1:
                return getComponentManager();
            case 2:
                return getComponentManager();
            case 3:
                return getComponentManager();
            case 4:
                return getComponentManager();
            case 5:
                return getComponentManager();
            case 6:
                return getComponentManager();
            case 7:
                return getComponentManager();
            case 8:
                return getComponentManager();
            case 9:
                return getComponentManager();
            case 10:
                return getComponentManager();
            case 11:
                return getComponentManager();
            case 12:
                return getComponentManager();
            case 13:
                return getComponentManager();
            case 14:
                return getComponentManager();
            case 15:
                return getComponentManager();
            case 16:
                return getComponentManager();
            case 17:
                return getComponentManager();
            case 18:
                return getComponentManager();
            case 19:
                return getComponentManager();
            case 20:
                return getComponentManager();
            case 21:
                return getComponentManager();
            case 22:
                return getComponentManager();
            case 23:
                return getComponentManager();
            case 24:
                return getComponentManager();
            case 25:
                return getComponentManager();
            case 26:
                return getComponentManager();
            case 27:
                return getComponentManager();
            case 28:
                return getComponentManager();

        }
        return getComponentManager();
    }

    /**
     * Builds a new FragmentComponentManager bound to this fragment, the same for every classId. It
     * neither stores nor checks componentManager itself; storing is done by the callers that hold
     * componentManagerLock. A direct call therefore returns a separate manager that nothing in
     * this class keeps.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (classId) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 3:
                return new FragmentComponentManager(this);
            case 4:
                return new FragmentComponentManager(this);
            case 5:
                return new FragmentComponentManager(this);
            case 6:
                return new FragmentComponentManager(this);
            case 7:
                return new FragmentComponentManager(this);
            case 8:
                return new FragmentComponentManager(this);
            case 9:
                return new FragmentComponentManager(this);
            case 10:
                return new FragmentComponentManager(this);
            case 11:
                return new FragmentComponentManager(this);
            case 12:
                return new FragmentComponentManager(this);
            case 13:
                return new FragmentComponentManager(this);
            case 14:
                return new FragmentComponentManager(this);
            case 15:
                return new FragmentComponentManager(this);
            case 16:
                return new FragmentComponentManager(this);
            case 17:
                return new FragmentComponentManager(this);
            case 18:
                return new FragmentComponentManager(this);
            case 19:
                return new FragmentComponentManager(this);
            case 20:
                return new FragmentComponentManager(this);
            case 21:
                return new FragmentComponentManager(this);
            case 22:
                return new FragmentComponentManager(this);
            case 23:
                return new FragmentComponentManager(this);
            case 24:
                return new FragmentComponentManager(this);
            case 25:
                return new FragmentComponentManager(this);
            case 26:
                return new FragmentComponentManager(this);
            case 27:
                return new FragmentComponentManager(this);
            case 28:
                return new FragmentComponentManager(this);
        }
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the component held by the manager, building the manager first if needed. inject()
     * casts this object to an injector interface, so the cast only succeeds if the component
     * implements the interface chosen for the instance's classId.
     */
    public final Object generatedComponent() {

        switch (classId) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            case 4:
                return getComponentManager().generatedComponent();
            case 5:
                return getComponentManager().generatedComponent();
            case 6:
                return getComponentManager().generatedComponent();
            case 7:
                return getComponentManager().generatedComponent();
            case 8:
                return getComponentManager().generatedComponent();
            case 9:
                return getComponentManager().generatedComponent();
            case 10:
                return getComponentManager().generatedComponent();
            case 11:
                return getComponentManager().generatedComponent();
            case 12:
                return getComponentManager().generatedComponent();
            case 13:
                return getComponentManager().generatedComponent();
            case 14:
                return getComponentManager().generatedComponent();
            case 15:
                return getComponentManager().generatedComponent();
            case 16:
                return getComponentManager().generatedComponent();
            case 17:
                return getComponentManager().generatedComponent();
            case 18:
                return getComponentManager().generatedComponent();
            case 19:
                return getComponentManager().generatedComponent();
            case 20:
                return getComponentManager().generatedComponent();
            case 21:
                return getComponentManager().generatedComponent();
            case 22:
                return getComponentManager().generatedComponent();
            case 23:
                return getComponentManager().generatedComponent();
            case 24:
                return getComponentManager().generatedComponent();
            case 25:
                return getComponentManager().generatedComponent();
            case 26:
                return getComponentManager().generatedComponent();
            case 27:
                return getComponentManager().generatedComponent();
            case 28:
                return getComponentManager().generatedComponent();

        }
        return getComponentManager().generatedComponent();
    }

    /**
     * Overrides Fragment.getContext to return the component-aware wrapper instead of the raw host
     * context. The flag starts false, so any call before the first attach returns null. Otherwise
     * it builds the wrapper on first use and returns the cached one from then on.
     */
    public final Context getContext() {

        switch (classId) {
            case 0:
                // Example: after the fragment detaches, super.getContext() is null. With
                // disableGetContextFix false the method returns null; with it true the check is
                // skipped and the wrapper cached during attach is returned.
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                // disableGetContextFix becomes true only in the step that also sets
                // componentContext. So when this call is reached with a null host context the
                // wrapper already exists, and nothing is built from null.
                initializeComponentContext();
                return this.componentContext;
            case 1:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 2:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 3:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 4:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 5:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 6:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 7:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 8:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 9:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 10:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 11:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 12:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 13:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 14:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 15:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 16:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 17:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 18:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 19:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 20:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 21:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 22:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 23:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 24:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 25:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 26:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 27:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;
            case 28:
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentContext;

        }
        // Fallback for ids outside 0 to 28, with the same null check and lazy build as the
        // numbered cases.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Passes the Fragment's own default factory, together with this fragment, to
     * DefaultViewModelFactories.getFragmentFactory and returns the factory it builds. Nothing is
     * cached, so each call asks super and the Hilt helper again.
     */
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        switch (classId) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 12:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 13:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 14:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 15:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 16:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 17:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 18:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 19:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 20:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 21:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 22:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 23:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 24:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 25:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 26:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 27:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 28:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: it builds the wrapper and reads the fix flag only while componentContext is
     * null, so every later call, including the one inside each getContext, does nothing. It reads
     * super.getContext(), so it needs the Fragment to already have a host context. Both onAttach
     * overloads call it only after super.onAttach for that reason.
     */
    public final void initializeComponentContext() {
        switch (classId) {
            case 0:
                if (this.componentContext == null) {
                    // Wraps the host context together with this fragment. The result is what
                    // getContext returns and what findActivity inspects in onAttach(Activity).
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    // Read from the same host context, and assigned after the wrapper. A true flag
                    // therefore always implies that componentContext is non-null.
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 1:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 2:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 3:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 4:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 5:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 6:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 7:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 8:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 9:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 10:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 11:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 12:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 13:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 14:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 15:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 16:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 17:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 18:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 19:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 20:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 21:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 22:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 23:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 24:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 25:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 26:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 27:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 28:
                if (this.componentContext == null) {
                    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;

        }
        // Fallback for ids outside 0 to 28. It does the same one-time build as the numbered cases
        // but ends without an explicit return.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }


    }

    /**
     * Runs member injection for the concrete fragment once per instance. The flag is set before
     * the injector is called, so if casting generatedComponent() to the chosen interface throws,
     * no later attach retries. Each case casts the component to its id's injector interface. Where
     * the injector method takes an argument, the case also passes this, cast through
     * UnsafeCasts.unsafeCast to the matching concrete fragment type.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            switch (classId) {
                // classId 0, the Crop kind. Its injector receives this cast to Crop, so an
                // instance created with 0 must be a Crop, or the cast throws ClassCastException.
                // Crop and Crop_GeneratedInjector are not imported, so they resolve in this
                // package.
                case 0:
                    ((Crop_GeneratedInjector) generatedComponent()).injectCrop((Crop) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 1: the injector method takes no argument, so only the cast of the
                // component to WhyDoYouWantToUninstallFragment_GeneratedInjector can fail here.
                case 1:
                    ((WhyDoYouWantToUninstallFragment_GeneratedInjector) generatedComponent()).injectWhyDoYouWantToUninstallFragment();
                    return;
                // classId 2 uses the blend_effect Base injector from the imports. The frame_placer
                // and photo_editor Base injectors at ids 11 and 21 share the simple name, so they
                // are written fully qualified.
                case 2:
                    ((Base_GeneratedInjector) generatedComponent()).injectBase();
                    return;
                // classId 3: BlendEditor's injector receives this fragment cast to BlendEditor.
                case 3:
                    ((BlendEditor_GeneratedInjector) generatedComponent()).injectBlendEditor((BlendEditor) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 4: the Gallery imported from the blend_effect package. Ids 15 and 25 use
                // the frame_placer and photo_editor Gallery injectors under their full names.
                case 4:
                    ((Gallery_GeneratedInjector) generatedComponent()).injectGallery((Gallery) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 5: blend_effect Save, passed this cast to the imported Save type. Ids 19
                // and 27 name their own Save types in full.
                case 5:
                    ((Save_GeneratedInjector) generatedComponent()).injectSave((Save) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 6: the SaveAndShare injector from the blend_effect import, called with
                // no argument. Ids 20 and 28 pass the fragment to their SaveAndShare injectors.
                case 6:
                    ((SaveAndShare_GeneratedInjector) generatedComponent()).injectSaveAndShare();
                    return;
                // classId 7: Rotate_GeneratedInjector is not imported, so it resolves in this
                // package, as RotatePhotoEditor_GeneratedInjector does for id 8.
                case 7:
                    ((Rotate_GeneratedInjector) generatedComponent()).injectRotate();
                    return;
                // classId 8 also calls a no-argument injector method, so nothing about this
                // instance's own type is checked.
                case 8:
                    ((RotatePhotoEditor_GeneratedInjector) generatedComponent()).injectRotatePhotoEditor();
                    return;
                // classId 9: the filter package's Adjust injector, called with no argument.
                case 9:
                    ((Adjust_GeneratedInjector) generatedComponent()).injectAdjust();
                    return;
                // classId 10: the Filter injector receives this cast to Filter.
                case 10:
                    ((Filter_GeneratedInjector) generatedComponent()).injectFilter((Filter) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 11: frame_placer Base is written in full because the simple name
                // Base_GeneratedInjector is bound to the blend_effect import.
                case 11:
                    ((com.project.frame_placer.ui.main.fragments.Base_GeneratedInjector) generatedComponent()).injectBase();
                    return;
                // classId 12 traced: getComponentManager goes to
                // componentManagerFramePlacerBaseFrames, and createComponentManager returns new
                // FragmentComponentManager(this). Here the component is then cast to
                // BaseFrames_GeneratedInjector, and injectBaseFrames receives this as BaseFrames.
                case 12:
                    ((BaseFrames_GeneratedInjector) generatedComponent()).injectBaseFrames((BaseFrames) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 13: BaseFramesVerticle's injector receives this cast to
                // BaseFramesVerticle.
                case 13:
                    ((BaseFramesVerticle_GeneratedInjector) generatedComponent()).injectBaseFramesVerticle((BaseFramesVerticle) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 14: FrameEditor's injector receives this cast to FrameEditor.
                case 14:
                    ((FrameEditor_GeneratedInjector) generatedComponent()).injectFrameEditor((FrameEditor) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 15: frame_placer Gallery, no argument passed.
                case 15:
                    ((com.project.frame_placer.ui.main.fragments.Gallery_GeneratedInjector) generatedComponent()).injectGallery();
                    return;
                // classId 16: GalleryAndPreEditor, no argument passed.
                case 16:
                    ((GalleryAndPreEditor_GeneratedInjector) generatedComponent()).injectGalleryAndPreEditor();
                    return;
                // classId 17: GreetingEditor, no argument passed.
                case 17:
                    ((GreetingEditor_GeneratedInjector) generatedComponent()).injectGreetingEditor();
                    return;
                // classId 18: PipEditor's injector receives this cast to PipEditor.
                case 18:
                    ((PipEditor_GeneratedInjector) generatedComponent()).injectPipEditor((PipEditor) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 19: both the injector and the target type are the frame_placer Save
                // ones, written in full to avoid the blend_effect imports.
                case 19:
                    ((com.project.frame_placer.ui.main.fragments.Save_GeneratedInjector) generatedComponent()).injectSave((com.project.frame_placer.ui.main.fragments.Save) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 20: frame_placer SaveAndShare, with the fragment passed as that
                // package's SaveAndShare type.
                case 20:
                    ((com.project.frame_placer.ui.main.fragments.SaveAndShare_GeneratedInjector) generatedComponent()).injectSaveAndShare((com.project.frame_placer.ui.main.fragments.SaveAndShare) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 21: photo_editor Base, no argument passed.
                case 21:
                    ((com.project.photo_editor.ui.main.fragments.Base_GeneratedInjector) generatedComponent()).injectBase();
                    return;
                // classId 22: BaseEffectsHorizontal's injector receives this cast to
                // BaseEffectsHorizontal.
                case 22:
                    ((BaseEffectsHorizontal_GeneratedInjector) generatedComponent()).injectBaseEffectsHorizontal((BaseEffectsHorizontal) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 23: BaseEffectsVerticle's injector receives this cast to
                // BaseEffectsVerticle.
                case 23:
                    ((BaseEffectsVerticle_GeneratedInjector) generatedComponent()).injectBaseEffectsVerticle((BaseEffectsVerticle) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 24: CoverPreviewBaseNew, no argument passed.
                case 24:
                    ((CoverPreviewBaseNew_GeneratedInjector) generatedComponent()).injectCoverPreviewBaseNew();
                    return;
                // classId 25: photo_editor Gallery, no argument passed.
                case 25:
                    ((com.project.photo_editor.ui.main.fragments.Gallery_GeneratedInjector) generatedComponent()).injectGallery();
                    return;
                // classId 26: PhotoEditor's injector receives this cast to PhotoEditor.
                case 26:
                    ((PhotoEditor_GeneratedInjector) generatedComponent()).injectPhotoEditor((PhotoEditor) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 27: photo_editor Save, with both the injector and the target type
                // written in full.
                case 27:
                    ((com.project.photo_editor.ui.main.fragments.Save_GeneratedInjector) generatedComponent()).injectSave((com.project.photo_editor.ui.main.fragments.Save) UnsafeCasts.unsafeCast(this));
                    return;
                // classId 28 is the last numbered case. Any other id skips the switch and falls to
                // the Sticker injector below, which receives this cast to Sticker.
                case 28:
                    ((com.project.photo_editor.ui.main.fragments.SaveAndShare_GeneratedInjector) generatedComponent()).injectSaveAndShare((com.project.photo_editor.ui.main.fragments.SaveAndShare) UnsafeCasts.unsafeCast(this));
                    return;

            }
            ((Sticker_GeneratedInjector) generatedComponent()).injectSticker((Sticker) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Attach path for the Context overload. super.onAttach runs first so that super.getContext()
     * is set when initializeComponentContext reads it, and the wrapper exists before inject()
     * reaches the component. This path performs no host-match check, and if inject() has already
     * run, the injected flag makes this call a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns a clone of the Fragment's inflater whose context wraps that inflater together with
     * this fragment. Views inflated through it therefore see a context tied to this fragment. A
     * new wrapper and clone are made on every call.
     */
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (classId) {
            case 0: {
                // super is asked first so that the clone starts from the Fragment's own inflater,
                // including any factories it already carries.
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 1: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 2: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 3: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 4: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 5: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 6: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 7: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 8: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 9: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 10: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 11: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 12: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 13: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 14: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 15: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 16: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 17: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 18: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 19: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 20: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 21: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 22: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 23: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 24: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 25: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 26: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 27: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }
            case 28: {
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            }

        }
        // Fallback for ids outside 0 to 28, building the clone the same way as the numbered cases.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Returns the one manager for this instance, creating it on the first call. Ids 0 to 3 run the
     * double-checked creation inline, ids 4 to 28 call a private helper with the same body, and
     * any other id uses componentManagerSticker. Every path reads and writes the same field, so
     * the path taken never yields a different manager.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (classId) {

            // The outer null check skips the lock once the manager exists. The inner check under
            // componentManagerLock prevents a second creation when two threads both saw null.
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            case 2:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            case 3:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            // From here each id maps to its own private helper, for example 4 to
            // componentManagerBlendEffectGallery and 28 to
            // componentManagerPhotoEditorSaveAndShare.
            case 4:
                return componentManagerBlendEffectGallery();
            case 5:
                return componentManagerBlendEffectSave();
            case 6:
                return componentManagerBlendEffectSaveAndShare();
            case 7:
                return componentManagerCropRotate();
            case 8:
                return componentManagerCropRotatePhotoEditor();
            case 9:
                return componentManagerFilterAdjust();
            case 10:
                return componentManagerFilterFilter();
            case 11:
                return componentManagerFramePlacerBase();
            case 12:
                return componentManagerFramePlacerBaseFrames();
            case 13:
                return componentManagerFramePlacerBaseFramesVerticle();
            case 14:
                return componentManagerFramePlacerFrameEditor();
            case 15:
                return componentManagerFramePlacerGallery();
            case 16:
                return componentManagerFramePlacerGalleryAndPreEditor();
            case 17:
                return componentManagerFramePlacerGreetingEditor();
            case 18:
                return componentManagerFramePlacerPipEditor();
            case 19:
                return componentManagerFramePlacerSave();
            case 20:
                return componentManagerFramePlacerSaveAndShare();
            case 21:
                return componentManagerPhotoEditorBase();
            case 22:
                return componentManagerPhotoEditorBaseEffectsHorizontal();
            case 23:
                return componentManagerPhotoEditorBaseEffectsVerticle();
            case 24:
                return componentManagerPhotoEditorCoverPreviewBaseNew();
            case 25:
                return componentManagerPhotoEditorGallery();
            case 26:
                return componentManagerPhotoEditorPhotoEditor();
            case 27:
                return componentManagerPhotoEditorSave();
            case 28:
                return componentManagerPhotoEditorSaveAndShare();

        }
        // Ids outside 0 to 28 land here, matching the Sticker fallback in inject().
        return componentManagerSticker();
    }

    /**
     * Attach path for the Activity overload. Before building the wrapper and injecting, it checks
     * that any wrapper cached from an earlier attach belongs to this same activity. The component
     * and injected fields were made for that first host and are not rebuilt.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // z starts true and is cleared only when a wrapper exists and findActivity on it returns a
        // different activity object. A first attach, with componentContext still null, always
        // passes.
        boolean z;
        switch (classId) {

            case 0:
                z = true;
                // Worked case: attached to activity A, the wrapper is built over A. If the same
                // instance is later attached to activity B, findActivity returns A, and since A !=
                // B by reference, z becomes false and checkState fails with the message below.
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                // A failed check ends the attach before initializeComponentContext and inject run.
                // Without it, those calls would keep the old wrapper and skip reinjection because
                // of the cached field and the injected flag.
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 1:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 2:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 3:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 4:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 5:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 6:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 7:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 8:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 9:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 10:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 11:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 12:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 13:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 14:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 15:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 16:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 17:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 18:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 19:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 20:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 21:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 22:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 23:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 24:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 25:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 26:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 27:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
            case 28:
                z = true;
                if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
                    z = false;
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                inject();
                return;
        }
        // Fallback for ids outside 0 to 28, with the same host check, wrapper build and injection
        // as the numbered cases.
        z = true;
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
