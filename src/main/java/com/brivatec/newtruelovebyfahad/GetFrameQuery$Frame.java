package com.brivatec.newtruelovebyfahad;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.brivatec.newtruelovebyfahad.type.FramesFramesAssettypeChoices;

import java.util.List;

/**
 * Full frame returned by getFrame: metadata, its category, its files and an optional mask count.
 */
public final class GetFrameQuery$Frame {
    public final FramesFramesAssettypeChoices assettype;
    public final GetFrameQuery$Category category;
    public final String editor;
    public final List files;
    public final String id;
    public final boolean isComplex;
    public final Integer masks;
    public final boolean rembg;
    public final String tags;
    public final String title;
    public final String baseUrl;

    /**
     * No checks here. A null id, assettype or category is accepted but makes hashCode throw.
     */
    public GetFrameQuery$Frame(String id, String title, String editor, FramesFramesAssettypeChoices assettype, boolean rembg, boolean isComplex, GetFrameQuery$Category category, List files, Integer masks, String tags, String baseUrl) {
        this.id = id;
        this.title = title;
        this.editor = editor;
        this.assettype = assettype;
        this.rembg = rembg;
        this.isComplex = isComplex;
        this.category = category;
        this.files = files;
        this.masks = masks;
        this.tags = tags;
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFrameQuery$Frame)) {
            return false;
        }
        GetFrameQuery$Frame frame = (GetFrameQuery$Frame) other;
        // assettype is an enum compared by identity. rembg and isComplex compare as primitives.
        return Intrinsics.areEqual(this.id, frame.id) && Intrinsics.areEqual(this.title, frame.title) && Intrinsics.areEqual(this.editor, frame.editor) && this.assettype == frame.assettype && this.rembg == frame.rembg && this.isComplex == frame.isComplex && Intrinsics.areEqual(this.category, frame.category) && Intrinsics.areEqual(this.files, frame.files) && Intrinsics.areEqual(this.masks, frame.masks) && Intrinsics.areEqual(this.tags, frame.tags) && Intrinsics.areEqual(this.baseUrl, frame.baseUrl);
    }

    @Override
    public final int hashCode() {
        // Fields fold in the same order equals checks them, each step multiplied by 31. id is
        // dereferenced directly.
        int hash = (Objects.hashCode(this.editor) + (Objects.hashCode(this.title) + this.id.hashCode() * 31) * 31) * 31;
        int hash2 = (Objects.hashCode(this.isComplex) + (Objects.hashCode(this.rembg) + (hash + this.assettype.hashCode()) * 31) * 31) * 31;
        // category must be non-null here. files, masks, tags and baseUrl below each add 0 when
        // null.
        int hashCode = (hash2 + this.category.hashCode()) * 31;
        List list = this.files;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        Integer masksValue = this.masks;
        // Integer 0 also hashes to 0, so a null masks and masks of 0 give the same hash, and
        // hashing alone cannot tell an absent mask count from zero.
        int hashCode3 = (hashCode2 + (masksValue == null ? 0 : masksValue.hashCode())) * 31;
        String tagsValue = this.tags;
        int hashCode4 = (hashCode3 + (tagsValue == null ? 0 : tagsValue.hashCode())) * 31;
        String url = this.baseUrl;
        return hashCode4 + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", editor=");
        sb.append(this.editor);
        sb.append(", assettype=");
        sb.append(this.assettype);
        sb.append(", rembg=");
        sb.append(this.rembg);
        sb.append(", isComplex=");
        sb.append(this.isComplex);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", files=");
        sb.append(this.files);
        sb.append(", masks=");
        sb.append(this.masks);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", baseUrl=");
        return sb.append(this.baseUrl).append(")").toString();
    }
}
