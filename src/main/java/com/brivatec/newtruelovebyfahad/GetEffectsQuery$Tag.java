package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tag attached to a parent category. Equality and hash rest only on title.
 */
public final class GetEffectsQuery$Tag {
    public final String title;

    public GetEffectsQuery$Tag(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetEffectsQuery$Tag)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, ((GetEffectsQuery$Tag) other).title);
    }

    @Override
    public final int hashCode() {
        // title is dereferenced, so a null title makes hashCode throw.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Tag(title=").append(this.title).append(")").toString();
    }
}
