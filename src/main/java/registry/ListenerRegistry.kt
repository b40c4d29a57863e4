@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package registry

/**
 * The latch whose waiting continuations MultiActionCallback tag 22 removes, under its lock, when a wait is
 * cancelled (the latch's await cancellation handler): Compose runtime's [androidx.compose.runtime.Latch].
 */
internal typealias ListenerRegistry = androidx.compose.runtime.Latch
