// Stand-in for the Huawei HMF task (not served): an already finished task.
package com.huawei.hmf.tasks;

/**
 * There is no getResult or getException here, unlike the HMF task.
 */
public class Task<TResult> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception e) {
        return new Task<>(e);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The task is finished, so the listener runs at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
