@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.node

import androidx.compose.ui.node.NodeCoordinator

/**
 * DepthSortedSet's order (Compose keeps its DepthComparator private): shallower layout nodes first, equal depths
 * ordered by hash code so that two distinct nodes never compare as equal. Here over the coordinators that
 * AnalyticsBridge's [NodeTreeSet] holds, by the depth of each one's layout node.
 */
internal val NodeDepthComparator: Comparator<NodeCoordinator> = Comparator { first, second ->
    val depthDiff = first.layoutNode.depth.compareTo(second.layoutNode.depth)
    if (depthDiff != 0) depthDiff else first.hashCode().compareTo(second.hashCode())
}
