package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tag carrying only a title. Equality and the hash use the title alone.
 */
public final class GetSearchTagsQuery$Tag1 {
    public final String title;

    public GetSearchTagsQuery$Tag1(String title) {
        this.title = title;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Tag1(title=").append(this.title).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Throws if title is null, because the constructor stores it without a check.
        return this.title.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSearchTagsQuery$Tag1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, ((GetSearchTagsQuery$Tag1) obj).title)) {
            return false;
        }
        return true;
    }
}
