/*
 * Immutable holder pairing a key and a value with a URL.
 */
package com.chartboost.sdk.impl;

import java.net.URL;

public final class qc {
    public final String a;
    public final URL b;
    public final String c;

    public qc(String key, URL url, String value) {
        this.a = key;
        this.b = url;
        this.c = value;
    }
}
