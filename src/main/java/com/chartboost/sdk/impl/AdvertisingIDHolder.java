/*
 * Pairs an advertising identifier with a state value and gives the pair value equality, hashing
 * and a readable string form. Two holders are equal only when their states are the same object and
 * their identifiers match by areEqual, so a null identifier is allowed. hashCode calls hashCode on
 * the state, so the state must not be null there.
 */
package com.chartboost.sdk.impl;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.work.Operation$1;

public final class AdvertisingIDHolder {
    public final String advertisingID;
    public final yb advertisingIDState;

    public AdvertisingIDHolder(yb advertisingIDState, String advertisingID) {
        this.advertisingIDState = advertisingIDState;
        this.advertisingID = advertisingID;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdvertisingIDHolder(advertisingIDState=");
        sb.append(this.advertisingIDState);
        sb.append(", advertisingID=");
        return Anchor$$ExternalSyntheticOutline0.m(sb, this.advertisingID, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameState;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvertisingIDHolder)) {
            return false;
        }
        AdvertisingIDHolder advertisingIDHolder = (AdvertisingIDHolder) obj;
        // The state is compared by identity, not by equals().
        if (this.advertisingIDState == advertisingIDHolder.advertisingIDState) {
            sameState = true;
        } else {
            sameState = false;
        }
        if (!sameState || !Operation$1.areEqual(this.advertisingID, advertisingIDHolder.advertisingID)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier: the state hash times 31 plus the identifier hash, where a
        // null identifier counts as 0. For example, a state hash of 2 and a null identifier give
        // 62.
        int hashCode = this.advertisingIDState.hashCode() * 31;
        String id = this.advertisingID;
        return hashCode + (id == null ? 0 : id.hashCode());
    }
}
