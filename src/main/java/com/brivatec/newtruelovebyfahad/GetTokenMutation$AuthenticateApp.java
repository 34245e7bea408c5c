package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the token returned by the mutation. Equality and hashing depend on the token only.
 */
public final class GetTokenMutation$AuthenticateApp {
    public final String token;

    public GetTokenMutation$AuthenticateApp(String token) {
        this.token = token;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AuthenticateApp(token=").append(this.token).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // A null token throws here, because the constructor stores it without a check.
        return this.token.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetTokenMutation$AuthenticateApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, ((GetTokenMutation$AuthenticateApp) obj).token)) {
            return false;
        }
        return true;
    }
}
