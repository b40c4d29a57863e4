package app.lazylist

import androidx.compose.foundation.lazy.LazyListItemInfo

/*
 * The reorderable list's move callback names (WidgetReorderSuspend): the dragged and the target
 * item, as the reorderable state hands them over, with their [LazyListItemInfo.index].
 */
typealias PageItem = LazyListItemInfo
typealias PageIndex = LazyListItemInfo
