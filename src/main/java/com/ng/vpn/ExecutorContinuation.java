/*
 * Hands a finished task to a ContinuationRunnable on the given executor instead of running the
 * continuation inline. If the executor throws while accepting the job, the error is wrapped in an
 * ExecutorException and set on the completion source.
 */
package com.ng.vpn;

import bolts.ExecutorException;

import java.util.concurrent.Executor;

public class ExecutorContinuation implements TaskContinuation {
    public final TaskCompletion source;
    public final TaskContinuation continuation;
    public final Executor executor;

    public ExecutorContinuation(BoltsTask task, TaskCompletion source, TaskContinuation continuation, Executor executor) {
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Object then(final BoltsTask task) throws Exception {
        try {
            executor.execute(new ContinuationRunnable(source, continuation, task));
        } catch (Exception e) {
            source.setError(new ExecutorException(e));
        }
        return null;
    }
}
