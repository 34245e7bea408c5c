// Stand-in for the Singular attribution SDK (com.singular.sdk, not served here): init accepts the
// app's configuration and does nothing else; no event or link reaches anyone.
package com.singular.sdk;

import android.content.Context;

public class Singular {
    public static boolean init(Context context, SingularConfig config) {
        return config != null;
    }
}
