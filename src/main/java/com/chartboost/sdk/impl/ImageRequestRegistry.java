/*
 * Groups the image-request bookkeeping in one object: maps keyed by request key or URL, sets of
 * keys in queued, loading and loaded states, and a pause flag. It holds no logic of its own.
 */
package com.chartboost.sdk.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ImageRequestRegistry {

    public final HashMap targetsByKey = new HashMap<>();

    public final HashMap urlsByKey = new HashMap<>();

    public final HashMap pendingByUrl = new HashMap<>();

    public final HashSet queuedKeys = new HashSet<>();

    public final HashSet loadingKeys = new HashSet<>();

    public final HashSet loadedKeys = new HashSet<>();

    public final HashMap urlSetsByKey = new HashMap<>();

    /**
     * Keys are held weakly, so an entry disappears once its view is garbage-collected.
     */
    public final WeakHashMap urlsByView = new WeakHashMap<>();
    public boolean paused;
}
