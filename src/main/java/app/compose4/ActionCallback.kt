/*
 * Wraps a callback that may return any type as a Function0<Unit>, so it can be passed where a
 * function returning Unit is expected.
 */
package app.compose4

// Invokes the wrapped callback; the kind only tells the call sites apart.
class ActionCallback(val kind: Int, val callback: Function0<*>) : Function0<Unit> {
    override fun invoke() {
        // Every branch, including else for kinds above 28 or below 0, runs the same callback
        // exactly once, so every Int value of kind behaves alike; the callback's return value is
        // dropped and any exception it throws propagates to the caller.
        when (kind) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            2 -> callback.invoke()
            3 -> callback.invoke()
            4 -> callback.invoke()
            5 -> callback.invoke()
            6 -> callback.invoke()
            7 -> callback.invoke()
            8 -> callback.invoke()
            9 -> callback.invoke()
            10 -> callback.invoke()
            11 -> callback.invoke()
            12 -> callback.invoke()
            13 -> callback.invoke()
            14 -> callback.invoke()
            15 -> callback.invoke()
            16 -> callback.invoke()
            17 -> callback.invoke()
            18 -> callback.invoke()
            19 -> callback.invoke()
            20 -> callback.invoke()
            21 -> callback.invoke()
            22 -> callback.invoke()
            23 -> callback.invoke()
            24 -> callback.invoke()
            25 -> callback.invoke()
            26 -> callback.invoke()
            27 -> callback.invoke()
            28 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
