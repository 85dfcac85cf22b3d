/* Stand-in for Play services' TaskApiCall (part of a host program, not on the class path): one
   call, made with builder().run(runner).build(), that an API client executes to complete a task
   source. Written from the project's calls. */
package com.google.android.gms.common.api.internal;

public class TaskApiCall<S> {

    /** The work of a call: completes the source with a result or throws. */
    public interface Runner<S> {
        void run(S source) throws Exception;
    }

    private final Runner<S> runner;

    private TaskApiCall(Runner<S> runner) {
        this.runner = runner;
    }

    public static <S> Builder<S> builder() {
        return new Builder<>();
    }

    /** Runs the call for the given task source. */
    public void execute(S source) throws Exception {
        runner.run(source);
    }

    public static class Builder<S> {
        private Runner<S> runner;

        @SuppressWarnings("unchecked")
        public <T> Builder<T> run(Runner<T> runner) {
            Builder<T> builder = (Builder<T>) this;
            builder.runner = runner;
            return builder;
        }

        public TaskApiCall<S> build() {
            return new TaskApiCall<>(runner);
        }
    }
}
