/*
 * Creates threads that all carry the same given name and daemon flag, so several threads from one
 * factory share one name.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
        private val threadName: String,
        private val daemon: Boolean) : ThreadFactory {

        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable, threadName)
            thread.isDaemon = daemon
            return thread
        }
    }
