/*
 * Immutable value describing one frame: id and names, category path, tags, image URLs and
 * thumbnail info, ad flags, an arbitrary body object and a source string. The full constructor
 * rejects null for every reference field, so equals, hashCode and toString can rely on all of them
 * being set. equals and hashCode cover the same thirteen fields, so equal objects always hash
 * alike. A shorter constructor fills unspecified fields from a bitmask of defaults.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FrameObject {
    public final boolean interstitialAd;
    public final String baseUrl;
    public final String categoryName;
    /**
     * Declared as Object, so equality and hashing depend on the body's own equals and hashCode.
     */
    public final Object frameBody;
    public final String from;
    public final int id;
    public final String name;
    public final boolean rewardedAd;
    public final String screenName;
    public final String subCategoryName;
    public final String tags;
    public final String thumb;
    public final String thumbtype;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameObject)) {
            return false;
        }
        FrameObject otherFrame = (FrameObject) other;
        // Every field must match: strings and the body compare with equals, while id and the two
        // ad flags compare by value.
        return this.id == otherFrame.id && Intrinsics.areEqual(this.name, otherFrame.name) && Intrinsics.areEqual(this.screenName, otherFrame.screenName) && Intrinsics.areEqual(this.subCategoryName, otherFrame.subCategoryName) && Intrinsics.areEqual(this.categoryName, otherFrame.categoryName) && Intrinsics.areEqual(this.tags, otherFrame.tags) && Intrinsics.areEqual(this.baseUrl, otherFrame.baseUrl) && Intrinsics.areEqual(this.thumb, otherFrame.thumb) && Intrinsics.areEqual(this.thumbtype, otherFrame.thumbtype) && this.interstitialAd == otherFrame.interstitialAd && this.rewardedAd == otherFrame.rewardedAd && Intrinsics.areEqual(this.frameBody, otherFrame.frameBody) && Intrinsics.areEqual(this.from, otherFrame.from);
    }

    public int hashCode() {
        // Folds the fields in order with a multiplier of 31: for id 5 this starts at 155, and each
        // step adds the next field's hash and multiplies by 31. Booleans go through
        // Objects.hashCode, giving 1231 for true and 1237 for false. Overflow simply wraps.
        int result = Integer.hashCode(this.id) * 31;
        result = (Objects.hashCode(this.name) + result) * 31;
        result = (Objects.hashCode(this.screenName) + result) * 31;
        result = (Objects.hashCode(this.subCategoryName) + result) * 31;
        result = (Objects.hashCode(this.categoryName) + result) * 31;
        result = (Objects.hashCode(this.tags) + result) * 31;
        result = (Objects.hashCode(this.baseUrl) + result) * 31;
        result = (Objects.hashCode(this.thumb) + result) * 31;
        result = (Objects.hashCode(this.thumbtype) + result) * 31;
        result = (Objects.hashCode(this.interstitialAd) + result) * 31;
        result = (Objects.hashCode(this.rewardedAd) + result) * 31;
        // frameBody and from are dereferenced directly, because the constructor's null checks keep
        // them non-null.
        result = (this.frameBody.hashCode() + result) * 31;
        return this.from.hashCode() + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FrameObject(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", screenName=");
        sb.append(this.screenName);
        sb.append(", subCategoryName=");
        sb.append(this.subCategoryName);
        sb.append(", categoryName=");
        sb.append(this.categoryName);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", baseUrl=");
        sb.append(this.baseUrl);
        sb.append(", thumb=");
        sb.append(this.thumb);
        sb.append(", thumbtype=");
        sb.append(this.thumbtype);
        sb.append(", interstitialAd=");
        sb.append(this.interstitialAd);
        sb.append(", rewardedAd=");
        sb.append(this.rewardedAd);
        sb.append(", frameBody=");
        sb.append(this.frameBody);
        sb.append(", from=");
        return sb.append(this.from).append(")").toString();
    }

    public FrameObject(int id, String name, String screenName, String subCategoryName, String categoryName, String tags, String baseUrl, String thumb, String thumbtype, boolean interstitialAd, boolean rewardedAd, Object frameBody, String from) {
        // Each reference argument is checked before any field is assigned, so a null fails
        // construction without leaving a partly built object.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(subCategoryName, "subCategoryName");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(thumb, "thumb");
        Intrinsics.checkNotNullParameter(thumbtype, "thumbtype");
        Intrinsics.checkNotNullParameter(frameBody, "frameBody");
        Intrinsics.checkNotNullParameter(from, "from");
        this.id = id;
        this.name = name;
        this.screenName = screenName;
        this.subCategoryName = subCategoryName;
        this.categoryName = categoryName;
        this.tags = tags;
        this.baseUrl = baseUrl;
        this.thumb = thumb;
        this.thumbtype = thumbtype;
        this.interstitialAd = interstitialAd;
        this.rewardedAd = rewardedAd;
        this.frameBody = frameBody;
        this.from = from;
    }

    // Bits set in defaults pick the default value for the matching argument.
    public FrameObject(String screenName, String subCategoryName, String categoryName, String from, int defaults) {
        // id is always 0, rewardedAd is false and frameBody is an empty string. Bits 2, 32, 64,
        // 128 and 256 must be set, because when clear they pass null for name, tags, baseUrl,
        // thumb and thumbtype, and the full constructor's check rejects that. Example: defaults
        // 482 (2+32+64+128+256) keeps the given screenName, subCategoryName, categoryName and
        // from, empties the other strings and leaves interstitialAd false; adding 512 makes it
        // true.
        this(0, (defaults & 2) != 0 ? "" : null, (defaults & 4) != 0 ? "" : screenName, (defaults & 8) != 0 ? "" : subCategoryName, (defaults & 16) != 0 ? "" : categoryName, (defaults & 32) != 0 ? "" : null, (defaults & 64) != 0 ? "" : null, (defaults & 128) != 0 ? "" : null, (defaults & 256) != 0 ? "" : null, (defaults & 512) != 0, false, "", (defaults & 4096) != 0 ? "" : from);
    }
}
