package com.ng.vpn;

/**
 * Completes its task with a result or an error.
 */
public class TaskCompletion {
    public final BoltsTask task = new BoltsTask();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setError(Exception error) {
        task.complete(null, error);
    }
}
