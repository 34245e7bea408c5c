package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Frame from the effects response. hashCode requires a non-null title, while files, tags and
 * baseUrl may be null.
 */
public final class GetEffectsQuery$Frame {
    public final String baseUrl;
    public final List files;
    public final String tags;
    public final String title;

    public GetEffectsQuery$Frame(String title, List files, String tags, String baseUrl) {
        this.title = title;
        this.files = files;
        this.tags = tags;
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetEffectsQuery$Frame)) {
            return false;
        }
        GetEffectsQuery$Frame frame = (GetEffectsQuery$Frame) other;
        return Intrinsics.areEqual(this.title, frame.title) && Intrinsics.areEqual(this.files, frame.files) && Intrinsics.areEqual(this.tags, frame.tags) && Intrinsics.areEqual(this.baseUrl, frame.baseUrl);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 before adding the next field. With files, tags and baseUrl
        // all null, the result is title.hashCode() * 29791 (31 * 31 * 31), and int overflow wraps.
        int hashCode = this.title.hashCode() * 31;
        List list = this.files;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String tagsValue = this.tags;
        int hashCode3 = (hashCode2 + (tagsValue == null ? 0 : tagsValue.hashCode())) * 31;
        String url = this.baseUrl;
        return hashCode3 + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame(title=");
        sb.append(this.title);
        sb.append(", files=");
        sb.append(this.files);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", baseUrl=");
        return sb.append(this.baseUrl).append(")").toString();
    }
}
