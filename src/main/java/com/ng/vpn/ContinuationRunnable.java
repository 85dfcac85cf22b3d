package com.ng.vpn;

/**
 * Runs a continuation on a task and hands its result, or what it threw, to source.
 */
public class ContinuationRunnable implements Runnable {
    public final TaskCompletion source;
    public final TaskContinuation continuation;
    public final BoltsTask task;

    public ContinuationRunnable(TaskCompletion source, TaskContinuation continuation, BoltsTask task) {
        this.source = source;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            source.setResult(continuation.then(task));
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
