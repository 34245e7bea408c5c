/*
 * Value record with final fields: three nullable connection fields and a ConnectionDetails, with
 * equality, hashing and text form over all four.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

public final class ReachabilityBodyFields {
    public final Integer cellularConnectionType;
    public final Integer connectionTypeFromActiveNetwork;
    public final String detailedConnectionType;
    public final ConnectionDetails openRTBConnectionType;

    /**
     * Stores the arguments as given; no field is checked for null here, including
     * openRTBConnectionType, which hashCode dereferences.
     */
    public ReachabilityBodyFields(
            Integer cellularConnectionType,
            Integer connectionTypeFromActiveNetwork,
            String detailedConnectionType,
            ConnectionDetails openRTBConnectionType) {
        this.cellularConnectionType = cellularConnectionType;
        this.connectionTypeFromActiveNetwork = connectionTypeFromActiveNetwork;
        this.detailedConnectionType = detailedConnectionType;
        this.openRTBConnectionType = openRTBConnectionType;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (!(o instanceof ReachabilityBodyFields)) {
            result = false;
        } else {
            final ReachabilityBodyFields that = (ReachabilityBodyFields) o;
            // The first three fields go through Operation$1.areEqual; openRTBConnectionType is
            // compared by reference identity with ==, not by equals.
            if (Operation$1.areEqual(this.cellularConnectionType, that.cellularConnectionType)) {
                if (!Operation$1.areEqual(this.connectionTypeFromActiveNetwork, that.connectionTypeFromActiveNetwork)) {
                    result = false;
                } else if (!Operation$1.areEqual(this.detailedConnectionType, that.detailedConnectionType)) {
                    result = false;
                } else {
                    result = this.openRTBConnectionType == that.openRTBConnectionType;
                }

            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // The nullable fields hash to 0 when null, but openRTBConnectionType is dereferenced
        // without a check, so hashCode throws NullPointerException when it is null.
        Integer value = this.cellularConnectionType;
        int cellularHash;
        if (value == null) {
            cellularHash = 0;
        } else {
            cellularHash = value.hashCode();
        }

        value = this.connectionTypeFromActiveNetwork;
        int activeNetworkHash = 0;
        if (value != null) {
            activeNetworkHash = value.hashCode();
        }

        String detailed = this.detailedConnectionType;
        int detailedHash = 0;
        if (detailed != null) {
            detailedHash = detailed.hashCode();
        }

        // Uses a 31-multiplier fold in declaration order. Example: cellularConnectionType 1 with
        // the next two null gives ((1*31+0)*31+0)*31 = 29791, plus the last field's hash; int
        // arithmetic wraps silently on overflow.
        return (((cellularHash * 31 + activeNetworkHash) * 31 + detailedHash) * 31 + this.openRTBConnectionType.hashCode());
    }

    @Override
    public String toString() {
        // Prints each field in declaration order; null fields print as the text null through
        // StringBuilder.append.
        StringBuilder builder = new StringBuilder();
        builder.append("ReachabilityBodyFields(cellularConnectionType=");
        builder.append(this.cellularConnectionType);
        builder.append(", connectionTypeFromActiveNetwork=");
        builder.append(this.connectionTypeFromActiveNetwork);
        builder.append(", detailedConnectionType=");
        builder.append(this.detailedConnectionType);
        builder.append(", openRTBConnectionType=");
        builder.append(this.openRTBConnectionType);
        builder.append(')');
        return builder.toString();
    }
}
