package E0

/** `E0.c_2`, the entries of a text context menu (ValueCallback2 kind 8): Compose's [androidx.compose.foundation.text.contextmenu.data.TextContextMenuData]. */
typealias c_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
