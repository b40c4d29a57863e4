package runtime

/** A value whose reads Compose observes (the launcher's current callback): Compose's [androidx.compose.runtime.State]. */
typealias ObservableValue<T> = androidx.compose.runtime.State<T>
