/*
 * Extends TypedWrapper, passing the Context to its constructor and keeping the given
 * ContentResolver alongside it unchanged.
 */
package com.chartboost.sdk.impl;

import android.content.ContentResolver;
import android.content.Context;

public final class ContentResolverContext extends TypedWrapper {
    public final ContentResolver contentResolver;

    public ContentResolverContext(Context context, ContentResolver contentResolver) {
        super(context);
        this.contentResolver = contentResolver;
    }
}
