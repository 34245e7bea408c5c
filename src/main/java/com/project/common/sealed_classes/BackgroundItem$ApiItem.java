package com.project.common.sealed_classes;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Background entry with a String id. Equality and hash both cover id, title and imageUrl, so they
 * stay consistent.
 */
public final class BackgroundItem$ApiItem extends BackgroundItem {
    public final String id;
    public final String title;
    public final String imageUrl;

    public BackgroundItem$ApiItem(String id, String title, String imageUrl) {
        // Only title goes through checkNotNullParameter; id and imageUrl are stored as given.
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public final int hashCode() {
        // id and imageUrl are dereferenced directly, so both must be non-null before hashing. An
        // id hash of 2 contributes 62 after the ×31.
        int idHash = this.id.hashCode() * 31;
        int combined = (Objects.hashCode(this.title) + idHash) * 31;
        return this.imageUrl.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ApiItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", imageUrl=");
        return sb.append(this.imageUrl).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundItem$ApiItem)) {
            return false;
        }
        BackgroundItem$ApiItem other2 = (BackgroundItem$ApiItem) other;
        return Intrinsics.areEqual(this.id, other2.id) && Intrinsics.areEqual(this.title, other2.title) && Intrinsics.areEqual(this.imageUrl, other2.imageUrl);
    }
}
