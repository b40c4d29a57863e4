package rankingbuttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import components.RoundIconButton

/**
 * The round arrow under the ranking podium that expands the member sheet. [progress] is the sheet's
 * 0 (collapsed) to 1 (expanded) progress. Guess: the arrow turns over and fades out as the sheet opens.
 */
@Composable
fun ExpandRankingButton(
    modifier: Modifier,
    progress: Float,
    onClick: () -> Unit
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        RoundIconButton(
            painter = androidx.compose.ui.graphics.vector.rememberVectorPainter(Icons.Filled.KeyboardArrowUp),
            contentDescription = null,
            size = 40.dp,
            backgroundColor = colorResource(2131102751),
            tint = colorResource(2131099869),
            modifier = Modifier.alpha(1f - progress),
            iconModifier = Modifier.rotate(180f * progress),
            enabled = progress < 1f,
            onClick = onClick
        )
    }
}
