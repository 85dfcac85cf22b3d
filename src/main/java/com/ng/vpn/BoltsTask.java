package com.ng.vpn;

/**
 * The outcome of a piece of work: a result or an error, set through its TaskCompletion.
 */
public class BoltsTask {
    private Object result;
    private Exception error;

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    synchronized void complete(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
