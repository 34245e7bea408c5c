package com.brivatec.newtruelovebyfahad;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One search hit made of six string fields. equals and hashCode cover all six in the same order,
 * so adding or removing a field means updating both.
 */
public final class GetSearchFramesQuery$Search {
    public final String baseUrl;
    public final String id;
    public final String tags;
    public final String thumb;
    public final String thumbtype;
    public final String title;

    public GetSearchFramesQuery$Search(String id, String title, String thumb, String baseUrl, String thumbtype, String tags) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.baseUrl = baseUrl;
        this.thumbtype = thumbtype;
        this.tags = tags;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Search(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", thumb=");
        sb.append(this.thumb);
        sb.append(", baseUrl=");
        sb.append(this.baseUrl);
        sb.append(", thumbtype=");
        sb.append(this.thumbtype);
        sb.append(", tags=");
        return sb.append(this.tags).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // id is dereferenced directly, so a null id throws here. title is folded in by the helper,
        // again with multiplier 31.
        int hash = (Objects.hashCode(this.title) + this.id.hashCode() * 31) * 31;
        String thumb = this.thumb;
        // The remaining fields may be null and then add 0. Each step multiplies the running hash
        // by 31, so the field order changes the result.
        int i = (hash + (thumb == null ? 0 : thumb.hashCode())) * 31;
        String baseUrl = this.baseUrl;
        int i2 = (i + (baseUrl == null ? 0 : baseUrl.hashCode())) * 31;
        String thumbtype = this.thumbtype;
        int i3 = (i2 + (thumbtype == null ? 0 : thumbtype.hashCode())) * 31;
        String tags = this.tags;
        return i3 + (tags != null ? tags.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSearchFramesQuery$Search)) {
            return false;
        }
        GetSearchFramesQuery$Search getSearchFramesQuery$Search = (GetSearchFramesQuery$Search) obj;
        if (!Intrinsics.areEqual(this.id, getSearchFramesQuery$Search.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, getSearchFramesQuery$Search.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumb, getSearchFramesQuery$Search.thumb)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseUrl, getSearchFramesQuery$Search.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbtype, getSearchFramesQuery$Search.thumbtype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, getSearchFramesQuery$Search.tags)) {
            return false;
        }
        return true;
    }
}
