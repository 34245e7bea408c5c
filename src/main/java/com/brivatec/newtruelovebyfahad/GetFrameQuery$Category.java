package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

/**
 * Category title nested in a getFrame result.
 */
public final class GetFrameQuery$Category {
    public final String title;

    public GetFrameQuery$Category(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFrameQuery$Category)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, ((GetFrameQuery$Category) other).title);
    }

    @Override
    public final int hashCode() {
        // title is dereferenced, so it must be non-null whenever the category is hashed or used as
        // a map key.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Category(title=").append(this.title).append(")").toString();
    }
}
