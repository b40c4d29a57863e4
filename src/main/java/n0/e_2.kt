@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package n0

/** `n0.e_2`, the sizes of the compiled context menu (NutrientLambdas index 12 reads its separator's padding and height): Compose's internal [androidx.compose.foundation.contextmenu.ContextMenuSpec]. */
typealias e_2 = androidx.compose.foundation.contextmenu.ContextMenuSpec
