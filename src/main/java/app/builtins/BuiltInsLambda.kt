/*
 * Zero-argument function object whose every call returns the shared DefaultBuiltIns instance. One
 * reusable copy lives in the companion object.
 */
package app.builtins

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import app.core.callbacks2.Instance

class BuiltInsLambda(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke() = DefaultBuiltIns.Instance

    companion object {
        @JvmField
        val instance = BuiltInsLambda(0)
    }
}
