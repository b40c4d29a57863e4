package E0

/** `E0.b`, one entry of a text context menu (ValueCallback2 kind 8): Compose's [androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent]. */
typealias b = androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
