package runtime

/**
 * `runtime.ObservableState`, a read-only observable value (IndexedConsumer kind 20 reads the bottom sheet's current
 * swipe value through its `value`): Compose's [androidx.compose.runtime.State].
 */
typealias ObservableState<T> = androidx.compose.runtime.State<T>
