@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package node

internal typealias NodeOwner = androidx.compose.ui.node.Owner
