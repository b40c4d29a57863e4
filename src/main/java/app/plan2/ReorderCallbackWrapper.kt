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

    /** The plan row card's picture for [item] (a recipe) and its category [icon]: the wrapped function's result; guess: the wrapper is the SAM form of the row's image loader. */
    @Suppress("UNCHECKED_CAST")
    fun loadImage(item: Any?, icon: Int): ImageModel? =
        (function as (Any?, Any?) -> Any?).invoke(item, icon) as ImageModel?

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
