@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package f1

/**
 * `f1.g_2`, the derived state's calculation level holder (LocationState kind 2 reads the current level from it):
 * Compose runtime's [androidx.compose.runtime.internal.IntRef].
 */
internal typealias g_2 = androidx.compose.runtime.internal.IntRef
