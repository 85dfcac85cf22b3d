/*
 * Checks ExecutorContinuation: it runs its continuation on the given executor and completes the
 * target TaskCompletion with the result, with an ExecutorException wrapping the executor's
 * refusal, or with the exception the continuation threw.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import bolts.ExecutorException;

@RunWith(RobolectricTestRunner.class)
public class ExecutorContinuationTest {

    /**
     * Reads the antecedent's result as an Integer, so a result of 41 becomes 42.
     */
    private final TaskContinuation addOne = task -> (Integer) task.getResult() + 1;

    @Test
    public void runsContinuationOnExecutorAndReportsRefusal() throws Exception {
        TaskCompletion antecedent = new TaskCompletion();
        antecedent.setResult(41);
        TaskCompletion done = new TaskCompletion();
        // Runnable::run executes the work inline, so done is complete as soon as then returns.
        new ExecutorContinuation(antecedent.task, done, addOne, Runnable::run).then(antecedent.task);
        assertEquals(42, done.task.getResult());

        RejectedExecutionException refusal = new RejectedExecutionException("full");
        TaskCompletion refused = new TaskCompletion();
        // This executor throws on every submit, as a full pool would; then returns null, and the
        // refusal becomes the cause of the stored error.
        Object returned = new ExecutorContinuation(antecedent.task, refused, addOne, r -> {
            throw refusal;
        }).then(antecedent.task);
        assertNull(returned);
        assertTrue(refused.task.getError() instanceof ExecutorException);
        assertSame(refusal, refused.task.getError().getCause());
    }

    @Test
    public void continuationErrorReachesSource() throws Exception {
        IOException offline = new IOException("offline");
        TaskCompletion done = new TaskCompletion();
        // The first argument is null here and then gets a fresh task; the thrown IOException is
        // stored as done's error without being wrapped.
        new ExecutorContinuation(null, done, task -> {
            throw offline;
        }, Runnable::run).then(new TaskCompletion().task);
        assertSame(offline, done.task.getError());
    }
}
