// Stand-in for the Singular SDK's deep-link callback (com.singular.sdk, not served here); the
// stand-in never resolves a link, so it is never called.
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(Object params);
}
