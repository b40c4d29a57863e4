package app.consumers

/** Takes a value (accept(value)), as BottomPaddingInsetsListener implements it: androidx.core's [androidx.core.util.Consumer]. */
typealias ValueConsumer = androidx.core.util.Consumer<Any?>
