package coachcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The coach card in the compiled call form CoachCardLambda (Java) uses: arguments, then the
 * composer, its change word and the defaults mask. A rounded card of [backgroundColor] with a
 * [borderColor] border, sized to the given fractions of its box, showing [headerContent],
 * [bodyContent] and [footerContent] in a column inside [innerPadding]; a tap runs [onClick] while
 * [enabled], and a dismissible card has a close button that runs [onDismiss].
 * Guess: [selected] draws the border thicker; the Boolean slot after the modifier (passed false) is
 * taken and not used; colours come as packed Color values and paddings in dp.
 */
@Suppress("UNUSED_PARAMETER")
fun coachCard(
    enabled: Boolean,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    slot4: Boolean,
    containerWidthPercentage: Float?,
    containerHeightPercentage: Float?,
    selected: Boolean,
    horizontalPadding: Float,
    verticalPadding: Float,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    isDismissible: Boolean,
    innerPadding: PaddingValues,
    headerContent: (Composer, Int) -> Any?,
    bodyContent: (Composer, Int) -> Any?,
    footerContent: (Composer, Int) -> Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = (@Composable {
    val sized = modifier
        .let { m -> containerWidthPercentage?.let { m.fillMaxWidth(it) } ?: m }
        .let { m -> containerHeightPercentage?.let { m.fillMaxHeight(it) } ?: m }
        .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
    Box(modifier = sized) {
        Surface(
            modifier = if (enabled) Modifier.clickable(onClick = onClick) else Modifier,
            shape = RoundedCornerShape(16.dp),
            color = Color(backgroundColor.toULong()),
            contentColor = Color(contentColor.toULong()),
            border = BorderStroke(if (selected) 2.dp else 1.dp, Color(borderColor.toULong())),
        ) {
            Column(modifier = Modifier.padding(innerPadding)) {
                headerContent(currentComposer, 0)
                bodyContent(currentComposer, 0)
                footerContent(currentComposer, 0)
            }
        }
        if (isDismissible) {
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = Color(contentColor.toULong()))
            }
        }
    }
} as (Composer, Int) -> Unit)(composer, 0)
