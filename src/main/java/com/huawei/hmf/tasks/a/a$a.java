/*
 * Executor whose dispatch target is fixed at construction by an integer id, so one class can serve
 * as several executors: some ids hand the runnable to the Android main thread, one starts a fresh
 * thread for it, and the rest run it synchronously on the calling thread.
 */
package com.huawei.hmf.tasks.a;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class a$a implements Executor {
    public int $r8$classId;

    /**
     * The no-argument form uses id 0, which posts to the main looper.
     */
    public a$a() {
        this(0);
    }

    public a$a(int classId) {
        this.$r8$classId = classId;
    }

    // 0 posts to the main looper, 1 starts a new thread, 3 posts to Glide's UI handler, the rest run inline.
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch ($r8$classId) {
            case 0:
                new Handler(Looper.getMainLooper()).post(command);
                return;
            case 1:
                new Thread(command).start();
                return;
            case 2:
                command.run();
                return;
            case 3:
                Util.getUiThreadHandler().post(command);
                return;
            case 4:
                command.run();
                return;
            case 5:
                command.run();
                return;
            default:
                command.run();
                return;
        }
    }
}
