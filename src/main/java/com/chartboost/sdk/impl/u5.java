/*
 * The constructor runs a not-null check on fileCaching and stores nothing.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

public final class u5 {
    public u5(n5 fileCaching) {
        Operation$1.checkNotNullParameter(fileCaching, "fileCaching");
    }
}
