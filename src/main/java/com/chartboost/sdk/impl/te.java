/*
 * Background task whose only work is setting the static field a of b to null; its result is null.
 */
package com.chartboost.sdk.impl;

public final class te extends ge {
    public te(fe eventSource) {
        super(eventSource);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        b.a = null;
        return null;
    }
}
