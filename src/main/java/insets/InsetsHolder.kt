@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package insets

/**
 * The window insets of a view as Compose keeps them (DisposeAction kind 20, the insets effect's dispose, counts
 * down its users and clears the view's listeners with the last one): Compose foundation's
 * [androidx.compose.foundation.layout.WindowInsetsHolder].
 */
typealias InsetsHolder = androidx.compose.foundation.layout.WindowInsetsHolder
