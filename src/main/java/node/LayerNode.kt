@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package node

/** The Compose UI node coordinator whose layer draw block ComposeLambda kind 2 runs. */
typealias LayerNode = androidx.compose.ui.node.NodeCoordinator
