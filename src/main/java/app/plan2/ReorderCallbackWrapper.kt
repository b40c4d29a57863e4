package app.plan2

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a two-argument function so equality follows the wrapped function, letting the composer see
 * a new wrapper around the same function as unchanged.
 */
class ReorderCallbackWrapper(
    val function: Function2<*, *, *>,
) : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another wrapper of this class whose delegate is equal; hashCode uses the same
     * delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ReorderCallbackWrapper &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
