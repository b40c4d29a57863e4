@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.layout

/**
 * Where the paywall screens take the current view's insets from (`InsetsProvider.current(composer).systemBars`):
 * the companion of Compose foundation's [androidx.compose.foundation.layout.WindowInsetsHolder], reached
 * through the class.
 */
typealias InsetsProvider = androidx.compose.foundation.layout.WindowInsetsHolder
