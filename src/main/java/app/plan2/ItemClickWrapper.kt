/*
 * Wraps a two-argument function so that two wrappers are equal, and hash alike, exactly when their
 * wrapped functions are equal. A new wrapper around the same function therefore compares as
 * unchanged.
 */
package app.plan2

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ItemClickWrapper(
    val function: Function2<*, *, *>,
) : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is ItemClickWrapper &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
