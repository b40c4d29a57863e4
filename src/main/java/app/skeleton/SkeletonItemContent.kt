package app.skeleton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * One row of a loading skeleton list, as app.comments.ui.CommentsListContent hands it to
 * `items(widths.size, ...)`: row [index] is a placeholder post whose text line is [widths]`[index]`
 * wide. [kind] is the caller's lambda number (5 for the group detail skeleton); every kind draws
 * the same row.
 */
class SkeletonItemContent(
    private val widths: List<Dp>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (row as (Dp, Composer, Int) -> Unit)(widths[index], composer, 0)
    }

    private companion object {
        /** Guess: an avatar placeholder beside a name line and a text line of the given width. */
        val row: @Composable (Dp) -> Unit = { lineWidth ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                Spacer(modifier = Modifier.size(40.dp).shimmerForegroundEffect(CircleShape))
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Spacer(
                        modifier = Modifier.width(120.dp).height(14.dp)
                            .shimmerForegroundEffect(RoundedCornerShape(6.dp))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Spacer(
                        modifier = Modifier.width(lineWidth).height(14.dp)
                            .shimmerForegroundEffect(RoundedCornerShape(6.dp))
                    )
                }
            }
        }
    }
}
