package common

import androidx.compose.foundation.lazy.LazyListState

/**
 * The derived-state calculations of UiHelpersKt's ChatList over its [listState]: kind 22 reads the first visible
 * item's index, kind 23 that item's scroll offset (the list shows its top divider from them). The tree builds only
 * these two kinds.
 */
class ListStateLambdas(val listState: LazyListState, val kind: Int) : () -> Int {
    override fun invoke(): Int =
        if (kind == 22) listState.firstVisibleItemIndex else listState.firstVisibleItemScrollOffset
}
