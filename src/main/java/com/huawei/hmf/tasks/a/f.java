/*
 * Completion listener that, when a task finishes, reads two of the task's fields under the task's
 * lock. Depending on its variant and those values, it hands a Worker$2 job holding this listener
 * and the task to the stored executor.
 */
package com.huawei.hmf.tasks.a;

import androidx.work.Worker$2;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.Task;
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel$createUserImageTransactor$1$$ExternalSyntheticLambda0;

import java.util.concurrent.Executor;

public final class f implements ExecuteResult {
    public final int $r8$classId;
    public final Object c;
    public final BlendEffectViewModel$createUserImageTransactor$1$$ExternalSyntheticLambda0 a;
    public final Executor b;

    public f(a$a executor, BlendEffectViewModel$createUserImageTransactor$1$$ExternalSyntheticLambda0 callback) {
        this.$r8$classId = 0;
        this.c = new Object();
        this.a = callback;
        this.b = executor;
    }

    /**
     * The trailing int is not stored; calling this overload is what selects variant 1.
     */
    public f(a$a executor, BlendEffectViewModel$createUserImageTransactor$1$$ExternalSyntheticLambda0 callback, int variant) {
        this.$r8$classId = 1;
        this.c = new Object();
        this.a = callback;
        this.b = executor;
    }

    // Variant 0 reacts to tasks that did not succeed, variant 1 to tasks that succeeded.
    @Override
    public final void onComplete(Task task) {
        boolean isRunning = true;
        switch ($r8$classId) {
            case 0: {
                i task2 = (i) task;
                // Fields b and e are read together while holding the task's lock object a; the
                // flag turns false unless b is set and e is null.
                synchronized (task2.a) {
                    if (!task2.b || task2.e != null) {
                        isRunning = false;
                    }
                }
                if (!isRunning) {
                    // The job is dispatched after the lock is released, so the executor never runs
                    // it while the lock is held.
                    b.execute(new Worker$2(27, this, task));
                }
                return;
            }
            default: {
                i task3 = (i) task;
                synchronized (task3.a) {
                    if (!task3.b || task3.e != null) {
                        isRunning = false;
                    }
                }
                if (isRunning) {
                    b.execute(new Worker$2(28, this, task));
                }
                return;
            }
        }
    }
}
