package app.composenode

/**
 * A modifier node that traversals by key visit (ActionDispatcher kind 24, the text context menu's data collection,
 * receives each node found under the menu's traverse key): Compose's [androidx.compose.ui.node.TraversableNode].
 */
typealias TraversalNode = androidx.compose.ui.node.TraversableNode
