@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.node

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SortedSet

/**
 * The tree set behind Compose's DepthSortedSet, as AnalyticsBridge (kind 15) holds it: Compose's internal
 * [SortedSet] (a java.util.TreeSet), ordered by [NodeDepthComparator].
 */
internal typealias NodeTreeSet = SortedSet<NodeCoordinator>
