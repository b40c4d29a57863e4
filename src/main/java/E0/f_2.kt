package E0

/** `E0.f_2`, the divider entry of a text context menu (ValueCallback2 kind 8): Compose's [androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator]. */
typealias f_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
