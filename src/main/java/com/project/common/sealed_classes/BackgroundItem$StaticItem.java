package com.project.common.sealed_classes;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Background entry with an int id and an int imageRes; all three fields take part in equality and
 * hashing.
 */
public final class BackgroundItem$StaticItem extends BackgroundItem {
    public final int id;
    public final String name;
    public final int imageRes;

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so id 3 contributes 93 after the ×31.
        int idHash = Integer.hashCode(this.id) * 31;
        int combined = (Objects.hashCode(this.name) + idHash) * 31;
        return Integer.hashCode(this.imageRes) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StaticItem(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", imageRes=");
        return sb.append(this.imageRes).append(")").toString();
    }

    /**
     * name gets no null check here.
     */
    public BackgroundItem$StaticItem(int id, String name, int imageRes) {
        this.id = id;
        this.name = name;
        this.imageRes = imageRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundItem$StaticItem)) {
            return false;
        }
        BackgroundItem$StaticItem staticItem = (BackgroundItem$StaticItem) obj;
        // The int fields compare with ==, and name goes through Intrinsics.areEqual.
        return this.id == staticItem.id && Intrinsics.areEqual(this.name, staticItem.name) && this.imageRes == staticItem.imageRes;
    }
}
