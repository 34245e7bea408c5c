/*
 * Value holder grouping an ad session with two MediaEvents references, with equality, hashing and
 * text form computed over all three fields.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

public final class OmSessionHolder {
    public AdSession omSession;
    public MediaEvents omAdEvents;
    public final MediaEvents mediaEvents;

    /**
     * Takes the concrete AdSessionImpl but stores it in a field typed AdSession; omSession and
     * omAdEvents can be reassigned later, mediaEvents cannot.
     */
    public OmSessionHolder(AdSessionImpl omSession, MediaEvents omAdEvents, MediaEvents mediaEvents) {
        this.omSession = omSession;
        this.omAdEvents = omAdEvents;
        this.mediaEvents = mediaEvents;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OmSessionHolder)) {
            return false;
        } else {
            OmSessionHolder that = (OmSessionHolder)other;
            // Fields are compared in declaration order, stopping at the first mismatch.
            if (!Operation$1.areEqual(this.omSession, that.omSession)) {
                return false;
            } else if (!Operation$1.areEqual(this.omAdEvents, that.omAdEvents)) {
                return false;
            } else {
                return Operation$1.areEqual(this.mediaEvents, that.mediaEvents);
            }
        }
    }

    public int hashCode() {
        AdSession session = this.omSession;
        // Null fields count as 0, so with all three null the result is (0*31+0)*31+0 = 0.
        // Reassigning a field changes the hash, so it must not happen while the holder is a key in
        // a hash-based collection.
        int result = (session == null ? 0 : session.hashCode()) * 31;
        MediaEvents adEvents = this.omAdEvents;
        result = (result + (adEvents == null ? 0 : adEvents.hashCode())) * 31;
        MediaEvents events = this.mediaEvents;
        return result + (events != null ? events.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OMSessionHolder(omSession=");
        builder.append(this.omSession);
        builder.append(", omAdEvents=");
        builder.append(this.omAdEvents);
        builder.append(", mediaEvents=");
        builder.append(this.mediaEvents);
        builder.append(')');
        return builder.toString();
    }
}
