package app.flow

/** A read-only Compose state whose value the member provider reads: [androidx.compose.runtime.State] of Any?. */
typealias ValueHolder = androidx.compose.runtime.State<Any?>
