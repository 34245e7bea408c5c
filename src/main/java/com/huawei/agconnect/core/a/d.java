package com.huawei.agconnect.core.a;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class d {

    static {
        // Both static maps are created and dropped at once, so class loading keeps no state.
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * A null or empty list finishes normally.
     */
    public d(List strings) {
        new HashMap<>();
        new HashMap<>();
        // Any element in the list is rejected: a non-null one fails the cast, a null one throws.
        if (strings != null) {
            Iterator iterator = strings.iterator();
            if (iterator.hasNext()) {
                _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
                throw null;
            }
        }
    }

}
