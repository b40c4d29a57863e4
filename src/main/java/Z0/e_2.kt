package Z0

/**
 * The runtime's growable vector under its compiled name (SwitchLambda kind 28 walks its first `size`
 * slots; UiAction queues bring-into-view requests in it, "MutableVector is empty."): Compose's
 * [androidx.compose.runtime.collection.MutableVector].
 */
typealias e_2 = androidx.compose.runtime.collection.MutableVector<Any?>
