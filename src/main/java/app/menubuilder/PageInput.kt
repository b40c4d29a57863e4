package app.menubuilder

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope

/** The text context menu's builder scope, which the menu provider node's build lambdas receive. */
typealias PageInput = TextContextMenuBuilderScope
