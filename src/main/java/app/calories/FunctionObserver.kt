/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each value to it. Equality and
 * hashCode depend only on the wrapped lambda, so two wrappers around the same lambda compare
 * equal.
 */
package app.calories

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Puente para suscribir un lambda al LiveData.
 *
 * Bridge to subscribe a lambda to LiveData.
 */
class FunctionObserver<T>(
    private val handlerRef: Function1<T, Unit>,
    private val receiptId: Int
) : androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        handlerRef.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = handlerRef

    override fun equals(other: Any?): Boolean {
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
            // Any observer that is also a FunctionAdapter matches when it delegates to an equal
            // function.
            return this.functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
