package E0

/** `E0.e_2`, the keys of the compiled text field's context menu items (cut, copy, paste, select all, autofill; ValueCallback2 kinds 20, 22): Compose's [androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys]. */
typealias e_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys
