package executors;

import java.util.concurrent.Executor;

// Runs each task immediately on the calling thread.
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        // Exceptions thrown by the task propagate straight to the caller, since nothing is queued
        // or caught.
        command.run();
    }
}
