// Stand-in for Huawei's task type (com.huawei.hmf.tasks, not served here): a finished result or
// failure, handed to each listener once on the listener's executor.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    private T result;
    private Exception exception;

    public void setResult(T result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<T> listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }
}
