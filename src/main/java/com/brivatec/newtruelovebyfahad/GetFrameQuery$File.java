package com.brivatec.newtruelovebyfahad;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices;

/**
 * One placed file in a frame. key is mandatory. width, height, xaxis, yaxis and rotation are
 * untyped Objects.
 */
public final class GetFrameQuery$File {
    public final String baseUrl;
    public final String clipFile;
    public final String effect;
    public final String file;
    public final FramesFilesKeyChoices key;
    public final boolean adjustment;
    public final Object width;
    public final Object height;
    public final Object xaxis;
    public final Object yaxis;
    public final Object rotation;

    public GetFrameQuery$File(FramesFilesKeyChoices key, String file, Object width, Object height, Object xaxis,
            Object yaxis, Object rotation, String clipFile, String effect, boolean adjustment, String baseUrl) {
        // Rejects a null key at construction, since hashCode dereferences it.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.file = file;
        this.width = width;
        this.height = height;
        this.xaxis = xaxis;
        this.yaxis = yaxis;
        this.rotation = rotation;
        this.clipFile = clipFile;
        this.effect = effect;
        this.adjustment = adjustment;
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFrameQuery$File)) {
            return false;
        }
        GetFrameQuery$File otherFile = (GetFrameQuery$File) other;
        // key is an enum, so identity comparison is enough. adjustment compares as a primitive.
        return this.key == otherFile.key && Intrinsics.areEqual(this.file, otherFile.file) && Intrinsics.areEqual(this.width, otherFile.width) && Intrinsics.areEqual(this.height, otherFile.height) && Intrinsics.areEqual(this.xaxis, otherFile.xaxis) && Intrinsics.areEqual(this.yaxis, otherFile.yaxis) && Intrinsics.areEqual(this.rotation, otherFile.rotation) && Intrinsics.areEqual(this.clipFile, otherFile.clipFile) && Intrinsics.areEqual(this.effect, otherFile.effect) && this.adjustment == otherFile.adjustment && Intrinsics.areEqual(this.baseUrl, otherFile.baseUrl);
    }

    @Override
    public final int hashCode() {
        // width, height, xaxis, yaxis and rotation are dereferenced here. The constructor accepts
        // null for them, but hashing then throws NullPointerException. Fields fold in constructor
        // order, each step times 31.
        int hashCode = (this.rotation.hashCode() + ((this.yaxis.hashCode() + ((this.xaxis.hashCode() + ((this.height.hashCode() + ((this.width.hashCode() + (Objects.hashCode(this.file) + this.key.hashCode() * 31) * 31) * 31)) * 31)) * 31)) * 31)) * 31;
        String clip = this.clipFile;
        // clipFile and baseUrl add 0 when null.
        int hash = (Objects.hashCode(this.adjustment) + (Objects.hashCode(this.effect) + (hashCode + (clip == null ? 0 : clip.hashCode())) * 31) * 31) * 31;
        String url = this.baseUrl;
        return hash + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("File(key=");
        sb.append(this.key);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", xaxis=");
        sb.append(this.xaxis);
        sb.append(", yaxis=");
        sb.append(this.yaxis);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", clipFile=");
        sb.append(this.clipFile);
        sb.append(", effect=");
        sb.append(this.effect);
        sb.append(", adjustment=");
        sb.append(this.adjustment);
        sb.append(", baseUrl=");
        return sb.append(this.baseUrl).append(")").toString();
    }
}
