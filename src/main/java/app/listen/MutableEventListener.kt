package app.listen

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import java.util.concurrent.Executor

/**
 * Copy of Firestore's `core.AsyncEventListener` (the Firestore stand-in has none): hands each snapshot
 * or error to [delegate] on [executor] unless [muted].
 * Its delivery step is SwitchRunnable's last branch.
 */
class MutableEventListener(private val executor: Executor, val delegate: EventListener<Any?>) : EventListener<Any?> {

    @Volatile
    var muted = false

    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        executor.execute {
            if (!muted) {
                delegate.onEvent(value, error)
            }
        }
    }
}
