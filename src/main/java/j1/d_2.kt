package j1

/**
 * `j1.d_2`, the holder that keeps each back stack entry's saveable state (its `c(key, content, ...)` is the compiled
 * SaveableStateProvider): runtime-saveable's [androidx.compose.runtime.saveable.SaveableStateHolder].
 */
typealias d_2 = androidx.compose.runtime.saveable.SaveableStateHolder
