/*
 * Immutable holder for video pre-caching limits: a byte cap, unit counts and time windows each
 * with a cellular variant, a ttl, a buffer size and the player kind. Equality, hashing and the
 * text form all cover the same eight fields, so two models built from identical values compare
 * equal and hash alike.
 */
package com.chartboost.sdk.impl;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class VideoPreCachingModel {

    public final long maxBytes;
    public final int maxUnitsPerTimeWindow;
    public final int maxUnitsPerTimeWindowCellular;
    public final long timeWindow;
    public final long timeWindowCellular;
    public final long ttl;
    public final int bufferSize;
    public final VideoPlayerType videoPlayer;

    public VideoPreCachingModel(long maxBytes, int maxUnitsPerTimeWindow, int maxUnitsPerTimeWindowCellular, long timeWindow, long timeWindowCellular, long ttl, int bufferSize, VideoPlayerType videoPlayer) {
        this.maxBytes = maxBytes;
        this.maxUnitsPerTimeWindow = maxUnitsPerTimeWindow;
        this.maxUnitsPerTimeWindowCellular = maxUnitsPerTimeWindowCellular;
        this.timeWindow = timeWindow;
        this.timeWindowCellular = timeWindowCellular;
        this.ttl = ttl;
        this.bufferSize = bufferSize;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoPreCachingModel)) {
            return false;
        }
        VideoPreCachingModel videoPreCachingModel = (VideoPreCachingModel) obj;
        // Every field is compared with ==. For videoPlayer this identity test is enough because
        // each enum constant exists once, and a null player equals only another null.
        return this.maxBytes == videoPreCachingModel.maxBytes && this.maxUnitsPerTimeWindow == videoPreCachingModel.maxUnitsPerTimeWindow && this.maxUnitsPerTimeWindowCellular == videoPreCachingModel.maxUnitsPerTimeWindowCellular && this.timeWindow == videoPreCachingModel.timeWindow && this.timeWindowCellular == videoPreCachingModel.timeWindowCellular && this.ttl == videoPreCachingModel.ttl && this.bufferSize == videoPreCachingModel.bufferSize && this.videoPlayer == videoPreCachingModel.videoPlayer;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, starting from Long.hashCode(maxBytes) * 31. Each
        // int goes through the boundary helper and each long through m$1, both with multiplier 31.
        // It then adds videoPlayer's hash, which throws NullPointerException when the player is
        // null, although equals and toString accept null.
        return this.videoPlayer.hashCode() + _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.bufferSize,
                Anchor$$ExternalSyntheticOutline0.m$1(this.ttl,
                        Anchor$$ExternalSyntheticOutline0.m$1(this.timeWindowCellular,
                                Anchor$$ExternalSyntheticOutline0.m$1(this.timeWindow,
                                        _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.maxUnitsPerTimeWindowCellular,
                                                _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.maxUnitsPerTimeWindow, Long.hashCode(this.maxBytes) * 31, 31),
                                                31),
                                        31),
                                31),
                        31),
                31);
    }

    @Override
    public final String toString() {
        // The player prints through Enum.toString, giving its constant name such as EXO_PLAYER
        // rather than the lowercase playerName "exoplayer".
        return "VideoPreCachingModel(maxBytes=" + this.maxBytes + ", maxUnitsPerTimeWindow=" + this.maxUnitsPerTimeWindow + ", maxUnitsPerTimeWindowCellular=" + this.maxUnitsPerTimeWindowCellular + ", timeWindow=" + this.timeWindow + ", timeWindowCellular=" + this.timeWindowCellular + ", ttl=" + this.ttl + ", bufferSize=" + this.bufferSize + ", videoPlayer=" + this.videoPlayer + ")";
    }
}
