/*
 * Immutable pair of an ad impression and an impression error, with value-style equality, hashing
 * and a readable string form.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

import com.chartboost.sdk.internal.Model.CBError$CBImpressionError;

public final class ImpressionHolder {

    public final AdImpression impression;

    public final CBError$CBImpressionError error;

    public ImpressionHolder(AdImpression impression, CBError$CBImpressionError error) {
        this.impression = impression;
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpressionHolder)) {
            return false;
        }
        ImpressionHolder other = (ImpressionHolder) obj;
        // Impressions are compared through Operation$1.areEqual, while errors must be the very
        // same reference to count as equal.
        if (!Operation$1.areEqual(impression, other.impression)) {
            return false;
        }
        if (error != other.error) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a holder with both fields null hashes to 0; otherwise the
        // result is 31 times the impression hash plus the error hash.
        int result = impression == null ? 0 : impression.hashCode();
        result = (result * 31) + (error == null ? 0 : error.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ImpressionHolder(impression=" + impression + ", error=" + error + ')';
    }

}
