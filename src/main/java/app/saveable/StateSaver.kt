package app.saveable

/** `app.saveable.StateSaver`, the inner saver of a saved state (LambdaDispatcher kind 10): Compose's [androidx.compose.runtime.saveable.Saver]. */
typealias StateSaver = androidx.compose.runtime.saveable.Saver<Any?, Any>
