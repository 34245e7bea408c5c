// Stand-in for Huawei's task executors (com.huawei.hmf.tasks, not served here): the UI thread is
// the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    private static final Executor UI_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static Executor uiThread() {
        return UI_THREAD;
    }
}
