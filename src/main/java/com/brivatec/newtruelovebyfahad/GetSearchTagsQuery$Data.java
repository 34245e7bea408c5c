package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Operation$Data;

import java.util.List;

public final class GetSearchTagsQuery$Data implements Operation$Data {
    public final List allTags;

    public GetSearchTagsQuery$Data(List list) {
        this.allTags = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetSearchTagsQuery$Data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allTags, ((GetSearchTagsQuery$Data) o).allTags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.allTags;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(allTags=" + this.allTags + ")";
    }
}
