@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.layout

/**
 * The window insets of a view as Compose keeps them (the paywall support and report sections read its
 * view map before their bottom spacer): Compose foundation's [androidx.compose.foundation.layout.WindowInsetsHolder].
 */
typealias InsetsHolder = androidx.compose.foundation.layout.WindowInsetsHolder
