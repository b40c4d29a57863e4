@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package n0

/** `n0.d_2`, the dropdown menu scope the compiled text context menu adds its items and dividers to (ValueCallback2 kind 8): Compose's internal [androidx.compose.foundation.contextmenu.ContextMenuScope]. */
typealias d_2 = androidx.compose.foundation.contextmenu.ContextMenuScope
