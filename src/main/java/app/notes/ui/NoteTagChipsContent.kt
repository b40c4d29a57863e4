/*
 * Lays out one row of note tag chips sized to the available width, followed by a badge counting
 * the tags left out. The caller passes the BoxWithConstraintsScope whose maxWidth drives the fit,
 * and text is measured with the shared TextMeasurer and style so chip widths are known before
 * drawing. The fitting loop runs only when there are more tags than maxTags, and the last shown
 * chip is weighted and may be cut to fill what remains.
 */
package app.notes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

// ========== TAGS UI COMPONENTS ==========
class NoteTagChipsContent(
    private val density: Density,
    private val textMeasurer: TextMeasurer,
    private val textStyle: TextStyle,
    private val tags: List<NoteTag>,
    private val maxTags: Int,
    private val chipColor: Long,
    private val onClick: () -> Unit
){
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val context = LocalContext.current

        with(density) {
            // Every size is turned into pixels with the given density so it can be compared with
            // measured text widths, which are already in pixels.
            val containerWidth = boxScope.maxWidth.roundToPx()
            val paddingHorizontal = 22.dp.roundToPx()
            val spacing = 8.dp.roundToPx()
            val reservedSpace = 32.dp.roundToPx()

            // The width of this fixed sample string plus chip padding is used as the count badge's
            // width, and the free space must leave room for it plus one gap.
            val counterText = "🔥 a"
            val counterWidth = textMeasurer.measure(AnnotatedString(counterText), textStyle, maxLines = 1).size.width +
                    paddingHorizontal

            val minContentWidth = counterWidth + spacing

            // When the tags fit within maxTags, every tag is shown without measuring and no badge
            // appears. maxTags must not be negative, because take throws on a negative count.
            val visibleCount = minOf(tags.size, maxTags)

            // Calcular cuántos tags completos podemos mostrar
            val adjustedVisibleCount = if (tags.size > maxTags) {
                var width = 0
                var count = visibleCount

                // Reducir hasta que quepa todo
                while (count > 1) {
                    width = 0
                    tags.take(count - 1).forEach { tag ->
                        val text = when (tag) {
                            is NoteTag.DefaultNoteTag -> {
                                val name = context.getString(tag.labelRes)
                                "${tag.emoji}  $name"
                            }
                            else -> "${tag.emoji}  ${tag.title}"
                        }
                        width += textMeasurer.measure(AnnotatedString(text), textStyle, maxLines = 1).size.width + paddingHorizontal
                    }
                    // Example at density 1: a 360 px container, first three tags at 80 px each and
                    // a 62 px badge give minContentWidth 70. For count 4, 360 - 240 - 32 - 32 = 56
                    // < 70, so count drops to 3. Then 360 - 160 - 32 - 24 = 144 >= 70 stops the
                    // loop, showing 3 of 6 tags with remainingCount 3.
                    if (containerWidth - width - reservedSpace - (spacing * count) >= minContentWidth) {
                        break
                    }
                    count--
                }
                count
            } else visibleCount

            val finalTags = tags.take(adjustedVisibleCount)
            val remainingCount = tags.size - finalTags.size
            val showRemainingCount = remainingCount > 0

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                finalTags.forEachIndexed { index, tag ->
                    val isLastItem = index == finalTags.lastIndex
                    // The last chip gets a non-filling weight and cutText, so it shrinks to the
                    // space left by earlier chips and the badge instead of pushing the badge out.
                    val weightModifier = if (isLastItem) {
                        Modifier.weight(1f, fill = false)
                    } else {
                        Modifier
                    }

                    NoteTagChip(
                        modifier = weightModifier,
                        tag = tag,
                        textColor = chipColor,
                        onClick = onClick,
                        cutText = isLastItem
                    )
                }

                // The count covers every dropped tag, whether it was cut by maxTags or by the
                // width fit.
                if (showRemainingCount) {
                    CountBadge(count = remainingCount)
                }
            }
        }
    }
}
