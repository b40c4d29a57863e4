@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.collection

/**
 * `app.collection.SetWrapper`, the applied-change set whose backing scatter set LambdaDispatcher
 * kind 0 walks slot by slot: Compose runtime's internal ScatterSetWrapper.
 */
internal typealias SetWrapper = androidx.compose.runtime.collection.ScatterSetWrapper<*>
