package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

import com.project.common.model.ImagesModel;

/**
 * Background from an ImagesModel. images gets no null check, so it may be null here.
 */
public final class BackgroundState$Image extends BackgroundState {
    public final ImagesModel images;

    public BackgroundState$Image(ImagesModel images) {
        this.images = images;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof BackgroundState$Image) && Intrinsics.areEqual(this.images, ((BackgroundState$Image) other).images);
    }

    @Override
    public final int hashCode() {
        ImagesModel imagesModel = this.images;
        // A null images field hashes to 0 rather than being dereferenced; string concatenation
        // prints it as "null".
        if (imagesModel == null) {
            return 0;
        }
        return imagesModel.hashCode();
    }

    @Override
    public final String toString() {
        return "Image(images=" + this.images + ")";
    }
}
