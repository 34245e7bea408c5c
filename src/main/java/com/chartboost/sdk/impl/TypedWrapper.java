/*
 * One abstract base shared by several unrelated helpers, each giving the single value field a
 * meaning through its constructor and classId: a Context for the coppa consent lookup, a Shimmer
 * (id 8) configured from a TypedArray and then built, a bounded ArrayDeque pool of Poolable items,
 * a FileLoader$FileOpener handed to FileLoader, a text direction algorithm, or a keyframe list.
 * Every method casts value to the type it needs, so calling a method meant for another kind throws
 * ClassCastException. For shimmers, consumeAttributes must run before build, which derives
 * gradient colors and stops from the fields it set.
 */
package com.chartboost.sdk.impl;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.text.TextDirectionHeuristicsCompat$TextDirectionAlgorithm;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Operation$1;
import androidx.work.WorkContinuation$$ExternalSynthetic$IA0;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.FileLoader$FileOpener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.Util;
import com.chartboost.sdk.privacy.model.GenericDataUseConsent;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.Shimmer$AlphaHighlightBuilder;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

public abstract class TypedWrapper implements AnimatableValue, ModelLoaderFactory {

    /**
     * Steers behaviour only in toString, where 5 prints keyframes, and in the int constructor,
     * where 8 means shimmer; the other methods ignore it.
     */
    public int classId;
    /**
     * Final and set once per constructor; its run-time type must match the methods the subclass
     * calls.
     */
    public final Object value;

    // === Constructors ===
    public TypedWrapper(Context context) {
        // The Context constructor fixes classId at 0 and rejects a null context through
        // checkNotNullParameter.
        classId = 0;
        Operation$1.checkNotNullParameter(context, "context");
        this.value = context;
    }

    /**
     * Delegates with id 4, storing the ViewPager2 itself as value.
     */
    public TypedWrapper(ViewPager2 viewPager2) {
        this(viewPager2, 4);
    }

    public TypedWrapper(Object value, int id) {
        classId = id;
        this.value = value;
    }

    /**
     * The pool queue starts with capacity 20, matching the cap that offer enforces.
     */
    public TypedWrapper(int id) {
        classId = id;
        // Id 8 holds a shimmer, every other id a pool queue
        if (id != 8) {
            char[] hexChars = Util.HEX_CHAR_ARRAY;
            value = new ArrayDeque<>(20);
            return;
        }
        value = new Shimmer();
    }

    /**
     * Returns true only when a coppa consent exists and its value is Boolean true; a missing
     * consent, a non-Boolean value, an SDK that stays uninitialized, or any exception, including
     * value not being a Context, yields false.
     */
    public final boolean isCoppaEnabled() {
        try {
            Context context = (Context) value;
            Operation$1.checkNotNullParameter(context, "context");
            SdkHolder holder = SdkHolder.instance;
            // Initializes the shared holder on demand; the second isInitialized check covers an
            // initialization that did not complete.
            if (!holder.isInitialized()) {
                holder.initialize(context);
            }
            GenericDataUseConsent coppaConsent = null;
            if (holder.isInitialized()) {
                coppaConsent = ((PrivacyApi) ((PrivacyComponentImpl) (PrivacyComponent) holder.dependencyContainer.privacyComponent.getValue()).privacyApi.getValue()).findConsent("coppa");
            }
            Object consentValue = coppaConsent != null ? coppaConsent.getConsent() : null;
            Boolean coppaEnabled = consentValue instanceof Boolean ? (Boolean) consentValue : null;
            return coppaEnabled != null ? coppaEnabled.booleanValue() : false;
        } catch (Exception error) {
            return false;
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Wraps value, which must be a FileLoader$FileOpener, in a new FileLoader with 0 as its
        // second argument on each call.
        return new FileLoader((FileLoader$FileOpener) value, 0);
    }

    /**
     * Overwrites only the shimmer fields whose attribute index is present, using current values as
     * read defaults. A negative duration, delay, dropoff, size, intensity or ratio throws
     * IllegalArgumentException partway, leaving the fields set before it changed. The final cast
     * means this returns normally only when the instance is a Shimmer$AlphaHighlightBuilder.
     */
    public TypedWrapper consumeAttributes(TypedArray typedArray) {
        if (typedArray.hasValue(3)) {
            ((Shimmer) value).clipToChildren = typedArray.getBoolean(3, ((Shimmer) value).clipToChildren);
        }
        if (typedArray.hasValue(0)) {
            ((Shimmer) value).autoStart = typedArray.getBoolean(0, ((Shimmer) value).autoStart);
        }
        if (typedArray.hasValue(1)) {
            // The float is clamped to 0 to 1 and scaled into the alpha byte while the RGB bits are
            // kept; e.g. 0.3 gives (int) 76.5 = 76, so the top byte becomes 0x4C.
            float scale = Math.max(0.0f, typedArray.getFloat(1, 0.3f));
            ((Shimmer) value).baseColor = (((int) (Math.min(1.0f, scale) * 255.0f)) << 24) | (((Shimmer) value).baseColor & 0x00FFFFFF);
        }
        if (typedArray.hasValue(11)) {
            float scale2 = Math.max(0.0f, typedArray.getFloat(11, 1.0f));
            ((Shimmer) value).highlightColor = (((int) (Math.min(1.0f, scale2) * 255.0f)) << 24) | (((Shimmer) value).highlightColor & 0x00FFFFFF);
        }
        if (typedArray.hasValue(7)) {
            // The current long duration is narrowed to int to serve as the default, and the result
            // is read as int.
            long duration = typedArray.getInt(7, (int) ((Shimmer) value).animationDuration);
            if (duration < 0) {
                throw new IllegalArgumentException(WorkContinuation$$ExternalSynthetic$IA0.m("Given a negative duration: ", duration));
            }
            ((Shimmer) value).animationDuration = duration;
        }
        if (typedArray.hasValue(14)) {
            ((Shimmer) value).repeatCount = typedArray.getInt(14, ((Shimmer) value).repeatCount);
        }
        if (typedArray.hasValue(15)) {
            long delay = typedArray.getInt(15, (int) ((Shimmer) value).repeatDelay);
            if (delay < 0) {
                throw new IllegalArgumentException(WorkContinuation$$ExternalSynthetic$IA0.m("Given a negative repeat delay: ", delay));
            }
            ((Shimmer) value).repeatDelay = delay;
        }
        if (typedArray.hasValue(16)) {
            ((Shimmer) value).repeatMode = typedArray.getInt(16, ((Shimmer) value).repeatMode);
        }
        // Direction mapping
        if (typedArray.hasValue(5)) {
            int direction = typedArray.getInt(5, ((Shimmer) value).direction);
            // Values 1, 2 and 3 are kept; 0 and any unknown value fall back to 0.
            switch (direction) {
                case 2:
                    ((Shimmer) value).direction = 2;
                    break;
                case 1:
                    ((Shimmer) value).direction = 1;
                    break;
                case 3:
                    ((Shimmer) value).direction = 3;
                    break;
                default:
                    ((Shimmer) value).direction = 0;
                    break;
            }
        }
        if (typedArray.hasValue(17)) {
            // Only 1 is kept as is; every other value becomes 0, which build treats as the non-1
            // layout.
            switch (typedArray.getInt(17, ((Shimmer) value).shape)) {
                case 1:
                    ((Shimmer) value).shape = 1;
                    break;
                default:
                    ((Shimmer) value).shape = 0;
                    break;
            }
        }
        if (typedArray.hasValue(6)) {
            float dropoff = typedArray.getFloat(6, ((Shimmer) value).dropoff);
            if (dropoff < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
            ((Shimmer) value).dropoff = dropoff;
        }
        if (typedArray.hasValue(9)) {
            // getDimensionPixelSize converts the dimension to whole pixels before the sign check.
            int fixedWidth = typedArray.getDimensionPixelSize(9, ((Shimmer) value).fixedWidth);
            if (fixedWidth < 0) {
                throw new IllegalArgumentException(_BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m("Given invalid width: ", fixedWidth));
            }
            ((Shimmer) value).fixedWidth = fixedWidth;
        }
        if (typedArray.hasValue(8)) {
            int fixedHeight = typedArray.getDimensionPixelSize(8, ((Shimmer) value).fixedHeight);
            if (fixedHeight < 0) {
                throw new IllegalArgumentException(_BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m("Given invalid height: ", fixedHeight));
            }
            ((Shimmer) value).fixedHeight = fixedHeight;
        }
        if (typedArray.hasValue(13)) {
            float intensity = typedArray.getFloat(13, ((Shimmer) value).intensity);
            if (intensity < 0.0f) {
                throw new IllegalArgumentException("Given invalid intensity value: " + intensity);
            }
            ((Shimmer) value).intensity = intensity;
        }
        if (typedArray.hasValue(19)) {
            float widthRatio = typedArray.getFloat(19, ((Shimmer) value).widthRatio);
            if (widthRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
            ((Shimmer) value).widthRatio = widthRatio;
        }
        if (typedArray.hasValue(10)) {
            float heightRatio = typedArray.getFloat(10, ((Shimmer) value).heightRatio);
            if (heightRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
            ((Shimmer) value).heightRatio = heightRatio;
        }
        // tilt has no range check, so any float, including a negative one, is stored.
        if (typedArray.hasValue(18)) {
            ((Shimmer) value).tilt = typedArray.getFloat(18, ((Shimmer) value).tilt);
        }
        return (Shimmer$AlphaHighlightBuilder) this;
    }

    // === Data Structure Helpers ===
    public final Poolable get() {
        // Reuses a queued item if there is one, otherwise asks the subclass's create for a fresh
        // one; offer is the way items come back to the pool.
        Queue pool = (Queue) value;
        Poolable item = (Poolable) pool.poll();
        return item != null ? item : create();
    }

    public final boolean isRtl(CharSequence charSequence, int index) {
        // Rejects a null sequence, a negative index or an index past the end; an index equal to
        // the length passes.
        if (charSequence == null || index < 0 || charSequence.length() - index < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionHeuristicsCompat$TextDirectionAlgorithm algorithm = (TextDirectionHeuristicsCompat$TextDirectionAlgorithm) value;
        if (algorithm == null) {
            return defaultIsRtl();
        }
        // A checkRtl result of 0 maps to true and 1 to false; any other result defers to the
        // subclass default.
        switch (algorithm.checkRtl(charSequence, index)) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return defaultIsRtl();
        }
    }

    public final void offer(Poolable poolable) {
        Queue pool = (Queue) value;
        // Caps the pool at 20 items; an item offered to a full pool is simply not stored.
        if (pool.size() < 20) {
            pool.offer(poolable);
        }
    }

    // === String / Debugging ===
    @Override
    public final String toString() {
        // Only classId 5 has a custom form, e.g. values=[k1, k2] for two keyframes, or an empty
        // string when the list is empty; other ids use Object.toString.
        switch (classId) {
            case 5: {
                StringBuilder builder = new StringBuilder();
                List keyframes = getKeyframes();
                if (!keyframes.isEmpty()) {
                    builder.append("values=").append(Arrays.toString(keyframes.toArray()));
                }
                return builder.toString();
            }
        }
        return super.toString();
    }

    public abstract Poolable create();

    public abstract boolean defaultIsRtl();

    @Override
    public final List getKeyframes() {
        return (List) value;
    }

    @Override
    public final boolean isStatic() {
        // Static when there are no keyframes, or exactly one keyframe that reports itself static;
        // two or more keyframes are never static.
        return ((List) value).isEmpty() || (((List) value).size() == 1 && ((Keyframe) ((List) value).get(0)).isStatic());
    }

    // === Shimmer State Management ===
    public final Shimmer build() {
        // Mutates and returns the same Shimmer held in value, so later consumeAttributes calls
        // also change a shimmer already returned.
        Shimmer shimmer = (Shimmer) this.value;

        // For any shape other than 1 the highlight sits in the middle, flanked by the base color;
        // shape 1 puts the highlight first and the base last.
        if (shimmer.shape != 1) {
            shimmer.colors[0] = shimmer.baseColor;
            shimmer.colors[1] = shimmer.highlightColor;
            shimmer.colors[2] = shimmer.highlightColor;
            shimmer.colors[3] = shimmer.baseColor;
        } else {
            shimmer.colors[0] = shimmer.highlightColor;
            shimmer.colors[1] = shimmer.highlightColor;
            shimmer.colors[2] = shimmer.baseColor;
            shimmer.colors[3] = shimmer.baseColor;
        }

        shimmer = (Shimmer) this.value;
        if (shimmer.shape != 1) {
            // Stops are centred on 0.5, with 0.001 keeping the inner pair apart; e.g. intensity 0
            // and dropoff 0.5 give 0.25, 0.4995, 0.5005 and 0.75, each clamped to 0 to 1.
            shimmer.positions[0] = Math.max((1f - shimmer.intensity - shimmer.dropoff) / 2f, 0.0f);
            shimmer.positions[1] = Math.max((1f - shimmer.intensity - 0.001f) / 2f, 0.0f);
            shimmer.positions[2] = Math.min((shimmer.intensity + 1f + 0.001f) / 2f, 1f);
            shimmer.positions[3] = Math.min((shimmer.intensity + 1f + shimmer.dropoff) / 2f, 1f);
        } else {
            // Shape 1 stops run outward from 0; e.g. intensity 0.2 and dropoff 0.5 give 0, 0.2,
            // 0.7 and 1.
            shimmer.positions[0] = 0.0f;
            shimmer.positions[1] = Math.min(shimmer.intensity, 1f);
            shimmer.positions[2] = Math.min(shimmer.intensity + shimmer.dropoff, 1f);
            shimmer.positions[3] = 1.0f;
        }

        return (Shimmer) this.value;
    }
}
