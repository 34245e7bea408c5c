/*
 * Abstract event base that adds an id set, JSON parameters and a long timestamp to BaseEvent.
 */
package com.chartboost.sdk.impl;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonEventBase extends BaseEvent {
    public final HashSet ids;
    public final JSONObject params;
    public final long timestamp;

    public JsonEventBase(EventSource eventSource, HashSet hashSet, JSONObject jSONObject, long j) {
        super(eventSource);
        // Copies the ids so later changes to the caller's set don't show here, and a null set
        // throws NullPointerException. params is kept as the same object.
        this.ids = new HashSet(hashSet);
        this.params = jSONObject;
        this.timestamp = j;
    }
}
