@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package node

import androidx.compose.ui.node.NodeCoordinator

/**
 * NodeCoordinator's private onCommitAffectingLayer, copied: a snapshot change read while a
 * coordinator drew its layer invalidates that layer.
 */
object NodeCallback {
    @JvmField
    val INVALIDATE: (NodeCoordinator) -> Unit = { coordinator -> coordinator.layer?.invalidate() }
}
