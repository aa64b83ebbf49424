// Stand-in for the Huawei HMF task listener (not served).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
