package E0

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

/** `E0.d_2`, a labelled text context menu item with an optional leading icon (ContentLambda kind 1, ValueCallback2's cut/copy/paste items): Compose's [androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem]. */
typealias d_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem

/** The item in the argument order the compiled callers pass it (label, click, icon attribute, key); hands on to [TextContextMenuItem]. */
fun d_2(label: String, onClick: (TextContextMenuSession) -> Unit, leadingIcon: Int, key: Any): TextContextMenuItem =
    TextContextMenuItem(key, label, leadingIcon, onClick)
