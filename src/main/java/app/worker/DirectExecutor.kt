/*
 * Runs each submitted command at once on the calling thread, before execute returns.
 */
package app.worker

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String = "DirectExecutor"
}
