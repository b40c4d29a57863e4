package executor

import android.os.Handler
import java.util.concurrent.Executor

/** Runs each task by posting it to [handler], as a response delivery on the handler's thread. */
class HandlerExecutor(private val handler: Handler) : Executor {

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
