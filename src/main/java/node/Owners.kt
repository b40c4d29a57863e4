@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package node

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.requireOwner as requireLayoutNodeOwner

/** Compose UI's internal LayoutNode.requireOwner, handed on: the owner of an attached node. */
object Owners {
    @JvmStatic
    fun requireOwner(node: LayoutNode): Owner = node.requireLayoutNodeOwner()
}
