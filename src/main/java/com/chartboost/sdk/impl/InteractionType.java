/*
 * Enumerates ad interaction kinds; toString returns the wire value, so INVITATION_ACCEPTED prints
 * as invitationAccept.
 */
package com.chartboost.sdk.impl;

public enum InteractionType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final String value;

    InteractionType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
