@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.time

/**
 * `app.time.CoroutineContextHolder`, the flow collector whose collect context the flow-invariant
 * check (LambdaDispatcher kind 22) compares each emission context with: kotlinx.coroutines'
 * internal SafeCollector.
 */
internal typealias CoroutineContextHolder = kotlinx.coroutines.flow.internal.SafeCollector<*>
