@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.node

import androidx.compose.ui.node.ComposeUiNode

/**
 * The node steps BundleFactory's compiled layout helpers hand to the node [androidx.compose.runtime.Updater]:
 * [reconcileNode] is the check a reused layout node is reconciled with, as the other compiled layouts of the
 * tree pass [ComposeUiNode.ApplyOnDeactivatedNodeAssertion] to `reconcile`.
 */
object NodeOps {
    @JvmField
    val reconcileNode: ComposeUiNode.() -> Unit = ComposeUiNode.ApplyOnDeactivatedNodeAssertion

    /**
     * [reconcileNode] under the name RecipeUnlockSectionContent's compiled layouts pass to the node
     * Updater's `reconcile` after the composite key hash.
     */
    @JvmField
    val APPLY_ON_INSERT: ComposeUiNode.() -> Unit = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
}
