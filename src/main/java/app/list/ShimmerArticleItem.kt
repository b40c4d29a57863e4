/*
 * Renders a skeleton row for lazy lists: a circular shape beside two stacked bars, each drawn with
 * the shared shimmer effect so the row reads as loading content.
 */
package app.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The Int item index is ignored, so every placeholder row renders identically.
 */
internal val shimmerArticleItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp), Alignment.CenterVertically
    ) {
        // clip comes before the shimmer so the effect is drawn only inside the 48dp circle.
        Box(Modifier.size(48.dp).clip(CircleShape).shimmerForegroundEffect())
        // Weight with fill set to true lets the bars take all the width left after the circle.
        Column(
            Modifier.weight(1F, true), Arrangement.spacedBy(8.dp),
            Alignment.Start
        ) {
            // The bars take 40% and then 60% of the column width, giving uneven line lengths.
            Box(
                Modifier.height(14.dp).fillMaxWidth(0.4F)
                    .shimmerForegroundEffect()
            )
            Box(
                Modifier.height(12.dp).fillMaxWidth(0.6F)
                    .shimmerForegroundEffect()
            )
        }
    }
}
