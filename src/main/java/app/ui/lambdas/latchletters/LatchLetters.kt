@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.latchletters

import androidx.compose.runtime.Latch

// The compiled await cancellation handler in MultiActionCallback (tag 22) reads the latch's private
// lock and list of waiting continuations; each name here reads the field it stands for. They live
// in their own package and are imported by name, so that the other compiled files of
// app.ui.lambdas do not see them.

private fun latchField(name: String) =
    Latch::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The object the latch synchronizes its list of waiters on. */
internal val Latch.lock: Any get() = latchField("lock").get(this)!!

/** The continuations waiting for the latch to open. */
internal val Latch.listeners: MutableList<*> get() = latchField("awaiters").get(this) as MutableList<*>
