package com.brivatec.newtruelovebyfahad;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Top-level category from getEffects, holding its tag and frames. equals compares id, title, tag
 * and frames in that order.
 */
public final class GetEffectsQuery$ParentCategory {
    public final List frames;
    public final String id;
    public final GetEffectsQuery$Tag tag;
    public final String title;

    public GetEffectsQuery$ParentCategory(String id, String title, GetEffectsQuery$Tag tag, List frames) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetEffectsQuery$ParentCategory)) {
            return false;
        }
        GetEffectsQuery$ParentCategory category = (GetEffectsQuery$ParentCategory) other;
        return Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.title, category.title) && Intrinsics.areEqual(this.tag, category.tag) && Intrinsics.areEqual(this.frames, category.frames);
    }

    @Override
    public final int hashCode() {
        // id is read directly, so a null id throws NullPointerException here.
        int hash = (Objects.hashCode(this.title) + this.id.hashCode() * 31) * 31;
        // tag is dereferenced too and must be non-null for hashing. A null frames list adds 0
        // below.
        int hashCode = (this.tag.hashCode() + hash) * 31;
        List list = this.frames;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParentCategory(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", frames=");
        sb.append(this.frames);
        sb.append(")");
        return sb.toString();
    }
}
