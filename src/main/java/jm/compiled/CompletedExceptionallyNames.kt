@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package jm.compiled

/** CompletedExceptionally.cause under its compiled name `a`. */
internal val kotlinx.coroutines.CompletedExceptionally.a: Throwable
    get() = cause
