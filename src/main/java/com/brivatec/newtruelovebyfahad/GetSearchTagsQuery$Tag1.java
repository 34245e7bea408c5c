package com.brivatec.newtruelovebyfahad;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.work.Operation$1;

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
        return Anchor$$ExternalSyntheticOutline0.m(new StringBuilder("Tag1(title="), this.title, ")");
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
        if (!Operation$1.areEqual(this.title, ((GetSearchTagsQuery$Tag1) obj).title)) {
            return false;
        }
        return true;
    }
}
