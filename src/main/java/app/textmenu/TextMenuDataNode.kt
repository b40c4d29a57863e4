@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.textmenu

/**
 * The node that adds items to a text context menu (ActionDispatcher kind 24 hands its builder on while collecting
 * the menu's data): Compose foundation's
 * [androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode].
 */
typealias TextMenuDataNode = androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
