package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A tag group made of a title and an optional list of tags.
 */
public final class GetSearchTagsQuery$AllTag {
    public final List tags;
    public final String title;

    public GetSearchTagsQuery$AllTag(String title, List list) {
        this.title = title;
        this.tags = list;
    }

    @Override
    public final int hashCode() {
        // title is dereferenced without a check, so a null title throws here. A null tags list
        // adds 0. For example, title "a" gives 97 * 31 = 3007 before tags.
        int hashCode = this.title.hashCode() * 31;
        List list = this.tags;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        return "AllTag(title=" + this.title + ", tags=" + this.tags + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSearchTagsQuery$AllTag)) {
            return false;
        }
        GetSearchTagsQuery$AllTag getSearchTagsQuery$AllTag = (GetSearchTagsQuery$AllTag) obj;
        if (!Intrinsics.areEqual(this.title, getSearchTagsQuery$AllTag.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, getSearchTagsQuery$AllTag.tags)) {
            return false;
        }
        return true;
    }
}
