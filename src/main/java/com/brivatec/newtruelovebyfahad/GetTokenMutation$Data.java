package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Operation$Data;

/**
 * Response root for the token mutation. authenticateApp may be null, and hashCode maps that case
 * to 0 instead of throwing.
 */
public final class GetTokenMutation$Data implements Operation$Data {
    public final GetTokenMutation$AuthenticateApp authenticateApp;

    public GetTokenMutation$Data(GetTokenMutation$AuthenticateApp getTokenMutation$AuthenticateApp) {
        this.authenticateApp = getTokenMutation$AuthenticateApp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetTokenMutation$Data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authenticateApp, ((GetTokenMutation$Data) o).authenticateApp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        GetTokenMutation$AuthenticateApp getTokenMutation$AuthenticateApp = this.authenticateApp;
        // A null result hashes to 0, so a Data with no authenticateApp can still be put in hashed
        // collections.
        return getTokenMutation$AuthenticateApp == null ? 0 : getTokenMutation$AuthenticateApp.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(authenticateApp=" + this.authenticateApp + ")";
    }
}
