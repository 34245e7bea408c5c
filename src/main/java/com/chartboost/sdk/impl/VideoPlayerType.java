/*
 * Two video player choices, each carrying a lowercase name in playerName.
 */
package com.chartboost.sdk.impl;

public enum VideoPlayerType {
    EXO_PLAYER("exoplayer"),
    MEDIA_PLAYER("mediaplayer");
    
    public final String playerName;

    VideoPlayerType(String str) {
        this.playerName = str;
    }
}
