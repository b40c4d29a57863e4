@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.scopes

/**
 * `app.scopes.ScopedCoroutine`, the scope coroutine that the flow-invariant check
 * (LambdaDispatcher kind 22) walks through to the emitting job's parent: kotlinx.coroutines'
 * internal ScopeCoroutine.
 */
internal typealias ScopedCoroutine = kotlinx.coroutines.internal.ScopeCoroutine<*>
