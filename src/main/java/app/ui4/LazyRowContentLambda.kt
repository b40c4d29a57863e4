/*
 * Fills a lazy row with one dot per page, each drawn by DotIndicatorItemLambda. All dots share the
 * same pager state, colours, sizes and spacing.
 */
package app.ui4

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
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
        // No key is passed, and the content type is null for every item, so items are told apart
        // only by position. An itemCount of zero gives an empty row.
        p0.items(
            itemCount,
            null, { null },
            itemContent = composableLambdaInstance(-2093431914, true,
                DotIndicatorItemLambda(
                    pagerState,
                    activeColor,
                    inactiveColor,
                    activeSize,
                    inactiveSize,
                    spacing,
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
