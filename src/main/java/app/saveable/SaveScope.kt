package app.saveable

/** `app.saveable.SaveScope`, the scope a saver saves in (LambdaDispatcher kind 10): Compose's [androidx.compose.runtime.saveable.SaverScope]. */
typealias SaveScope = androidx.compose.runtime.saveable.SaverScope
