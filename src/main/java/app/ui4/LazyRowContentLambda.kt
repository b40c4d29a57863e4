package app.ui4

import common.SharedLambda
import composition.ContentLambda
import androidx.compose.foundation.lazy.LazyListScope as RowListScope
import androidx.compose.foundation.pager.PagerState as PageState

class LazyRowContentLambda(
    val itemCount: Int,
    val pagerState: PageState,
    val activeColor: Long,
    val inactiveColor: Long,
    val activeSize: Float,
    val inactiveSize: Float,
    val spacing: Float,
) : Function1<RowListScope, Unit> {
    override fun invoke(p0: RowListScope) {
        // Builds itemCount dots, one per page; each dot reads pagerState itself to decide whether
        // it is the selected one.
        p0.items(
            itemCount,
            SharedLambda(27),
            itemContent = ContentLambda(
                DotIndicatorItemLambda(
                    pagerState,
                    activeColor,
                    inactiveColor,
                    activeSize,
                    inactiveSize,
                    spacing,
                ), true, -2093431914
            )
        )
    }
}
