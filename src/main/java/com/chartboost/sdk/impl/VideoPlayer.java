/*
 * Playback contract: load a VideoAsset, then control play, pause, stop, prepare, reset, volume and
 * size.
 */
package com.chartboost.sdk.impl;

public interface VideoPlayer {
    boolean isPlaying();

    void load(VideoAsset video);

    void play();

    void pause();

    void stop();

    void prepare();

    void reset();

    float getVolume();

    void setSize(int newWidth, int newHeight);
}
