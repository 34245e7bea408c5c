// Stand-in for Huawei's task success callback (com.huawei.hmf.tasks, not served here).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
