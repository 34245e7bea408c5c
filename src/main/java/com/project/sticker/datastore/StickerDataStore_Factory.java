/*
 * Dagger factory that builds StickerDataStore objects from a Context provider. Each call to get
 * fetches a Context and creates a new store.
 */
package com.project.sticker.datastore;

import android.content.Context;

import dagger.internal.Provider;

public final class StickerDataStore_Factory implements Provider<StickerDataStore> {
    private final javax.inject.Provider<Context> contextProvider;

    public StickerDataStore_Factory(javax.inject.Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override // javax.inject.Provider
    public StickerDataStore get() {
        // The provider is asked for a Context on every call, so nothing is cached here.
        return newInstance(this.contextProvider.get());
    }

    public static StickerDataStore_Factory create(javax.inject.Provider<Context> context) {
        return new StickerDataStore_Factory(context);
    }

    public static StickerDataStore newInstance(Context context) {
        return new StickerDataStore(context);
    }
}
