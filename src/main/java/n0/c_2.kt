@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package n0

/** `n0.c_2`, the colours a compiled context-menu divider is drawn with (NutrientLambdas index 12): Compose's [androidx.compose.foundation.contextmenu.ContextMenuColors]. */
typealias c_2 = androidx.compose.foundation.contextmenu.ContextMenuColors
