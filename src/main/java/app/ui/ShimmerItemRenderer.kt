/*
 * Composable renderers for lazy-list loading items, offered as two shared instances because the
 * constructor is private. placeholderItem (mode 0) draws a ShimmerPlaceholder, while shimmerItem
 * (mode 1, or any non-zero mode) draws a centred column of two rounded shimmering bars. The invoke
 * signature takes a LazyItemScope and an index, which is the shape of a lazy list item content
 * lambda.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.ShimmerPlaceholder
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

class ShimmerItemRenderer private constructor(private val mode: Int) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        when (mode) {
            0 -> ShimmerPlaceholder()
            else -> {
                // The column fills the full width, so the bars' fractional widths are measured
                // against the whole item width and centred within it.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier =
                        Modifier.fillMaxWidth(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Upper bar is 30% of the width and 20dp tall. Its 33dp corner radius exceeds
                    // half the height, so the ends are fully rounded.
                    Box(
                        modifier =
                            Modifier.fillMaxWidth(0.3f).height(20.dp).shimmerForegroundEffect(
                                RoundedCornerShape(33.dp),
                            ),
                    )
                    // Lower bar is wider (70%) and slightly shorter (18dp). It sits 4dp below the
                    // upper bar because of the column's spacedBy arrangement.
                    Box(
                        modifier =
                            Modifier.fillMaxWidth(0.7f).height(18.dp).shimmerForegroundEffect(
                                RoundedCornerShape(33.dp),
                            ),
                    )
                }
            }
        }
    }

    companion object {
        val placeholderItem = ShimmerItemRenderer(0)

        val shimmerItem = ShimmerItemRenderer(1)
    }
}
