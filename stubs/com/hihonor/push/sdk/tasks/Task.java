// Stand-in for the Honor push SDK's task (not served): an already finished task.
package com.hihonor.push.sdk.tasks;

/**
 * There is no getResult or getException here, unlike the SDK's task.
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
