/*
 * Wraps another EventTracker and tags success and failure results with the app id, location and
 * mediation given at construction. trackSuccess and trackFailure build result events and route
 * them through trackEvent, so they reach the wrapped tracker like any other event. Every other
 * EventTracker method forwards to the wrapped tracker and returns its result unchanged, so
 * storing, refreshing and clearing behave exactly as that delegate defines.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

import com.chartboost.sdk.Mediation;

public final class MediatedEventTracker implements TrackingResultListener, EventTracker {

    /**
     * Only location goes through the constructor's check; appId, mediation and eventTracker are
     * stored as given and copied into every result event.
     */
    public final String appId;
    public final String location;
    public final Mediation mediation;
    public final EventTracker eventTracker;

    public MediatedEventTracker(String appId, String location, Mediation mediation, EventTracker eventTracker) {
        Operation$1.checkNotNullParameter(location, "location");
        this.appId = appId;
        this.location = location;
        this.mediation = mediation;
        this.eventTracker = eventTracker;
    }

    @Override // com.chartboost.sdk.impl.TrackingResultListener
    public final void trackSuccess(String message) {
        Operation$1.checkNotNullParameter(message, "message");
        // 32 is the defaults mask for the remaining constructor parameter
        trackEvent(new SuccessEvent(TrackingEvents.Result.SUCCESS, message, this.appId, this.location, this.mediation, 32));
    }

    @Override // com.chartboost.sdk.impl.TrackingResultListener
    public final void trackFailure(String message) {
        Operation$1.checkNotNullParameter(message, "message");
        // The failure event takes the same tagging fields as the success event, but its
        // constructor is called without a defaults mask.
        trackEvent(new FailureEvent(TrackingEvents.Result.FAILURE, message, this.appId, this.location, this.mediation));
    }

    @Override
    public final TrackingEvent clearFromStorage(TrackingEvent event) {
        Operation$1.checkNotNullParameter(event, "<this>");
        // The event the wrapped tracker returns is passed back to the caller unchanged, and
        // persist, refresh, store and trackEvent follow the same pattern.
        return eventTracker.clearFromStorage(event);
    }

    @Override
    public final TrackingEvent persist(TrackingEvent event) {
        Operation$1.checkNotNullParameter(event, "<this>");
        return eventTracker.persist(event);
    }

    @Override
    public final RefreshableEvent refresh(RefreshableEvent event) {
        Operation$1.checkNotNullParameter(event, "<this>");
        return eventTracker.refresh(event);
    }

    @Override
    public final StorableEvent store(StorableEvent event) {
        Operation$1.checkNotNullParameter(event, "<this>");
        return eventTracker.store(event);
    }

    @Override
    public final TrackingEvent trackEvent(TrackingEvent event) {
        Operation$1.checkNotNullParameter(event, "<this>");
        return eventTracker.trackEvent(event);
    }

    @Override
    public final void track(TrackingEvent event) {
        Operation$1.checkNotNullParameter(event, "event");
        // Unlike trackEvent, track returns nothing and hands the event straight to the delegate.
        this.eventTracker.track(event);
    }

    @Override
    public final void clear(String type, String location){
        Operation$1.checkNotNullParameter(type, "type");
        Operation$1.checkNotNullParameter(location, "location");
        this.eventTracker.clear(type, location);
    }

    
}
