package com.brivatec.newtruelovebyfahad;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One file entry of an effects frame. equals and hashCode cover all four fields in the order id,
 * file, effect, baseUrl.
 */
public final class GetEffectsQuery$File {
    public final String baseUrl;
    public final String effect;
    public final String file;
    public final String id;

    public GetEffectsQuery$File(String id, String file, String effect, String baseUrl) {
        this.id = id;
        this.file = file;
        this.effect = effect;
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetEffectsQuery$File)) {
            return false;
        }
        GetEffectsQuery$File otherFile = (GetEffectsQuery$File) other;
        return Intrinsics.areEqual(this.id, otherFile.id) && Intrinsics.areEqual(this.file, otherFile.file) && Intrinsics.areEqual(this.effect, otherFile.effect) && Intrinsics.areEqual(this.baseUrl, otherFile.baseUrl);
    }

    @Override
    public final int hashCode() {
        // id is dereferenced directly, so a null id makes hashCode throw NullPointerException.
        // Each partial result is scaled by 31 before the next field joins.
        int hash = (Objects.hashCode(this.effect) + (Objects.hashCode(this.file) + this.id.hashCode() * 31) * 31) * 31;
        String url = this.baseUrl;
        // A null baseUrl adds 0.
        return hash + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("File(id=");
        sb.append(this.id);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", effect=");
        sb.append(this.effect);
        sb.append(", baseUrl=");
        return sb.append(this.baseUrl).append(")").toString();
    }
}
