@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package E0

/** `E0.h_2`, a text classification entry of a text context menu (ValueCallback2 kind 8): Compose's internal [androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem]. */
typealias h_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem
