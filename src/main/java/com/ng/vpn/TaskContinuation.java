package com.ng.vpn;

/**
 * Work that runs after a task and gives a result of its own.
 */
public interface TaskContinuation {
    Object then(BoltsTask task) throws Exception;
}
