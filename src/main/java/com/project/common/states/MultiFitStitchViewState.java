/*
 * Defines the states a view observes: idle, loading, saving, a finished save, back, tick, errors,
 * a background change, and updates carrying a drawable or draft models. States without data are
 * shared instances in static fields, while states that carry data are built for each event. Only
 * BackgroundTick defines value equality, which it delegates to BackgroundState, so two ticks
 * carrying equal backgrounds compare equal. Every other variant shown compares by identity.
 */
package com.project.common.states;

import com.project.common.db_table.FrameChildImageStickerModel;
import com.project.common.db_table.FrameChildImagesModel;
import com.project.common.db_table.FrameChildTextStickerModel;
import com.project.common.db_table.FrameParentModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract base for all MultiFitStitchViewState variants, which are nested below.
 */
public abstract class MultiFitStitchViewState {
    /**
     * The one instance of each state that carries no data (Kotlin reads them as
     * MultiFitStitchViewState.Idle and so on); the classes below compare by identity.
     */
    public static final Back Back = new Back();
    public static final Idle Idle = new Idle();
    public static final Loading Loading = new Loading();
    public static final SaveComplete SaveComplete = new SaveComplete();
    public static final SaveLoading SaveLoading = new SaveLoading();
    public static final Tick Tick = new Tick();

    /**
     * Stateless singleton without an equals override; compare against MultiFitStitchViewState.Back by identity.
     */
    public static final class Back extends MultiFitStitchViewState {
    }

    public static final class BackgroundTick extends MultiFitStitchViewState {
        /**
         * The background may be null; hashCode then returns 0, and equals treats two null
         * backgrounds as equal.
         */
        public final BackgroundState backgroundState;

        public BackgroundTick(BackgroundState backgroundState) {
            this.backgroundState = backgroundState;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality follows BackgroundState: two ticks holding Color(5) are equal, while ticks
            // holding ApiBG backgrounds are equal only when they share the same ApiBG instance.
            return (other instanceof BackgroundTick) && Intrinsics.areEqual(this.backgroundState, ((BackgroundTick) other).backgroundState);
        }

        @Override
        public final int hashCode() {
            BackgroundState backgroundState = this.backgroundState;
            if (backgroundState == null) {
                return 0;
            }
            return backgroundState.hashCode();
        }

        @Override
        public final String toString() {
            return "BackgroundTick(backgroundState=" + this.backgroundState + ")";
        }
    }

    public static final class Error extends MultiFitStitchViewState {

        /**
         * The message is stored without a check and may be null; Error has no equals override, so
         * two errors with the same text are still distinct.
         */
        public final String message;

        public Error(String msg) {
            this.message = msg;
        }
    }

    public static final class Idle extends MultiFitStitchViewState {
    }

    public static final class Loading extends MultiFitStitchViewState {
    }

    public static final class SaveComplete extends MultiFitStitchViewState {
    }

    public static final class SaveLoading extends MultiFitStitchViewState {
    }

    public static abstract class Success extends MultiFitStitchViewState {
    }

    public static final class Tick extends MultiFitStitchViewState {
    }

    public static abstract class UpdateImage extends MultiFitStitchViewState {
    }

    public static abstract class UpdateImagePathsWithEnhancement extends MultiFitStitchViewState {
    }

    public static final class UpdateMultiFitStitch extends MultiFitStitchViewState {
        public final Object drawable;

        public UpdateMultiFitStitch(Object drawable, int mask) {
            // Bit 8 of the mask selects the default (empty) ratio
            String ratio = (mask & 8) != 0 ? "" : null;
            // The drawable is checked first, then ratio. With mask 8, ratio is the empty string
            // and passes; with mask 0 it is null and the ratio check throws, so callers must set
            // that bit.
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            Intrinsics.checkNotNullParameter(ratio, "ratio");
            this.drawable = drawable;
        }
    }

    public static final class UpdateCollageTemplate extends MultiFitStitchViewState {
        public UpdateCollageTemplate(FrameParentModel collageDraftFrame) {
            // A null frame is rejected by throwing, and each of the draft constructors below
            // checks its model the same way.
            Intrinsics.checkNotNullParameter(collageDraftFrame, "collageDraftFrame");
        }
    }

    public static final class UpdateImageFromDraft extends MultiFitStitchViewState {
        public UpdateImageFromDraft(FrameChildImagesModel obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
        }
    }

    public static final class UpdateImageStickersDraft extends MultiFitStitchViewState {
        public UpdateImageStickersDraft(FrameChildImageStickerModel obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
        }
    }

    public static final class UpdateTextStickersDraft extends MultiFitStitchViewState {
        public UpdateTextStickersDraft(FrameChildTextStickerModel obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
        }
    }
}
