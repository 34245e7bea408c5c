/*
 * Holds a URL string with an optional dismiss flag and gives it value equality and a readable text
 * form.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

public final class CBUrl {
    public final Boolean shouldDismiss;
    public final String url;

    public CBUrl(String str, Boolean bool) {
        this.url = str;
        this.shouldDismiss = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CBUrl)) {
            return false;
        }
        CBUrl cBUrl = (CBUrl) obj;
        return Operation$1.areEqual(this.url, cBUrl.url) && Operation$1.areEqual(this.shouldDismiss, cBUrl.shouldDismiss);
    }

    @Override
    public final int hashCode() {
        // url must be non-null here, while a null flag adds 0. Example: url "a" with no flag
        // hashes to 97 * 31 = 3007.
        int hashCode = this.url.hashCode() * 31;
        Boolean bool = this.shouldDismiss;
        return hashCode + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public final String toString() {
        return "CBUrl(url=" + this.url + ", shouldDismiss=" + this.shouldDismiss + ")";
    }
}
