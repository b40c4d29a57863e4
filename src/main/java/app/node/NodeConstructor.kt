@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.node

import androidx.compose.ui.node.ComposeUiNode

/**
 * The layout node factory a compiled layout starts its node with, as BundleFactory.startNode hands
 * it back: [ComposeUiNode.Constructor]'s type.
 */
typealias NodeConstructor = () -> ComposeUiNode
