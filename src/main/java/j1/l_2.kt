package j1

/**
 * `j1.l_2`, the scope a Saver's save lambda receives (ResultMapper kinds 13, 16, 17, 20 take it as the first
 * argument and ignore it): runtime-saveable's [androidx.compose.runtime.saveable.SaverScope].
 */
typealias l_2 = androidx.compose.runtime.saveable.SaverScope
