@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.textmenuletters

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode

// The compiled context menu data collection in ActionDispatcher (kind 24) reads the data node's
// builder under the name `callback`; the property here hands on to the library member. It lives in
// its own package and is imported by name, so that the other compiled files of app.ui.lambdas do
// not see it.

/** The builder that adds this node's items to the menu. */
internal val AddTextContextMenuDataComponentsNode.callback: (TextContextMenuBuilderScope) -> Unit
    get() = builder
