/*
 * Describes what a background currently shows: nothing, a plain or eye-dropper colour, a gradient
 * list, an image model, a sticker, or a transparent fill with a PorterDuff mode. Each variant is
 * an immutable subclass that keeps its data in public final fields. Every variant except ApiBG
 * defines value equality with a matching hashCode, so a new state can be compared against the
 * current one. The variant class is part of that equality, so two variants holding the same number
 * are still different states.
 */
package com.project.common.states;

import android.graphics.PorterDuff;
import com.brivatec.newtruelovebyfahad.GetStickersQuery;
import com.project.common.model.ImagesModel;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackgroundState {
    /** The shared None instance; equals still accepts any None instance, not only this one. */
    public static final None None = new None();

    /**
     * Holds a GetStickersQuery.Sticker; equals is not overridden, so comparison is by identity.
     */
    public static final class ApiBG extends BackgroundState {
        public final GetStickersQuery.Sticker images;

        public ApiBG(GetStickersQuery.Sticker images) {
            this.images = images;
        }
    }

    public static final class Color extends BackgroundState {
        public final int color;

        @Override
        public final String toString() {
            return new StringBuilder("Color(color=").append(this.color).append(")").toString();
        }

        public Color(int color) {
            this.color = color;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Color and EyeDropper both hash to the raw int, so Color(5) and EyeDropper(5) share
            // hash 5 but are unequal because the instanceof test fails.
            return (obj instanceof Color) && this.color == ((Color) obj).color;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.color);
        }
    }

    public static final class EyeDropper extends BackgroundState {
        public final int color;

        @Override
        public final String toString() {
            return new StringBuilder("EyeDropper(color=").append(this.color).append(")").toString();
        }

        public EyeDropper(int color) {
            this.color = color;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof EyeDropper) && this.color == ((EyeDropper) obj).color;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.color);
        }
    }

    public static final class Gradient extends BackgroundState {
        /**
         * This is a raw List, and equality uses the list's own element-by-element equals, so
         * Gradient states built from separate lists with equal elements in the same order are
         * equal.
         */
        public final List gradientList;

        public Gradient(List gradientList) {
            // This null check lets hashCode call gradientList.hashCode() without a guard; a null
            // list would otherwise fail there.
            Intrinsics.checkNotNullParameter(gradientList, "gradientList");
            this.gradientList = gradientList;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Gradient) && Intrinsics.areEqual(this.gradientList, ((Gradient) other).gradientList);
        }

        @Override
        public final int hashCode() {
            return this.gradientList.hashCode();
        }

        @Override
        public final String toString() {
            return "Gradient(gradientList=" + this.gradientList + ")";
        }
    }

    public static final class Image extends BackgroundState {
        public final ImagesModel images;

        /**
         * images is not checked and may be null; equals and hashCode both handle that case.
         */
        public Image(ImagesModel images) {
            this.images = images;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Image) && Intrinsics.areEqual(this.images, ((Image) other).images);
        }

        @Override
        public final int hashCode() {
            ImagesModel imagesValue = this.images;
            // A null image hashes to 0, consistent with areEqual treating two null images as
            // equal.
            if (imagesValue == null) {
                return 0;
            }
            return imagesValue.hashCode();
        }

        @Override
        public final String toString() {
            return "Image(images=" + this.images + ")";
        }
    }

    public static final class None extends BackgroundState {
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof None);
        }

        @Override
        public final int hashCode() {
            // The hash is a fixed constant, so every None instance hashes alike, as equals
            // requires when it accepts any None.
            return 704576238;
        }

        @Override
        public final String toString() {
            return "None";
        }
    }

    public static final class Transparent extends BackgroundState {
        public final int color;
        public final PorterDuff.Mode clear;

        public Transparent(int color, PorterDuff.Mode clear) {
            // clear must be non-null because hashCode calls clear.hashCode() directly.
            Intrinsics.checkNotNullParameter(clear, "clear");
            this.color = color;
            this.clear = clear;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Transparent)) {
                return false;
            }
            Transparent otherTransparent = (Transparent) other;
            if (this.color != otherTransparent.color) {
                return false;
            }
            // PorterDuff.Mode is an enum, so == matches the same constant.
            return this.clear == otherTransparent.clear;
        }

        @Override
        public final int hashCode() {
            // This uses the same 31-based mix as the other classes: color 2 gives 62 plus the
            // mode's hash. An enum's hashCode is identity-based, so the result is not stable
            // across process runs.
            return this.clear.hashCode() + (Integer.hashCode(this.color) * 31);
        }

        @Override
        public final String toString() {
            return "Transparent(color=" + this.color + ", clear=" + this.clear + ")";
        }
    }
}
