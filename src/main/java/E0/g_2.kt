package E0

/** `E0.g_2`, the open text context menu that an item's click gets and closes (ValueCallback2 kind 8, DispatchFunction0 kind 18): Compose's [androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession]. */
typealias g_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
