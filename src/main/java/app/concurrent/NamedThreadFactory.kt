/*
 * Thread factory with two behaviours chosen by mode, where the type of nameSource must match the
 * mode. Mode 0 expects an AtomicLong; every other mode expects a String, and a mismatch throws
 * ClassCastException when a thread is created.
 */
package app.concurrent

import com.google.firebase.crashlytics.internal.common.BackgroundPriorityRunnable
import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory(
    @JvmField val mode: Int,
    @JvmField val nameSource: Serializable,
) :
    ThreadFactory {

    override fun newThread(
        runnable: Runnable
    ): Thread {
        when (mode) {
            0 -> {
                // The runnable is wrapped in a BackgroundPriorityRunnable. Each thread gets the
                // next counter value as a name suffix, so a counter starting at 0 yields names
                // ending in 0, then 1.
                val thread = Executors.defaultThreadFactory().newThread(object : BackgroundPriorityRunnable() { override fun onRun() = runnable.run() })
                thread.name = "awaitEvenIfOnMainThread task continuation executor" +
                        (nameSource as AtomicLong).getAndIncrement()
                return thread
            }
            else -> {
                // Every thread from this branch is a daemon and shares the same fixed name.
                val thread = Thread(runnable)
                thread.isDaemon = true
                thread.name = nameSource as String
                return thread
            }
        }
    }
}
