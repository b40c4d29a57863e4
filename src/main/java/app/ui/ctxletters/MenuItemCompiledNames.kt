package app.ui.ctxletters

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem

/** The item's leading icon attribute (0 for none), under its compiled short name. */
val TextContextMenuItem.c: Int
    get() = leadingIcon
