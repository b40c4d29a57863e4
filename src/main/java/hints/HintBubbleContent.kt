package hints

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * The coach hint's bubble (AiChatContent): its text in [shape], padded at the bottom by
 * [arrowHeight] dp so the text stays above the shape's arrow. Guess: on [isLegacyAndroid] (API 31
 * and below) the bubble gets a thin border instead of a shadow, since older releases draw no shadow
 * for a path outline like the arrow's.
 */
@Composable
fun HintBubbleContent(isLegacyAndroid: Boolean, shape: Shape, arrowHeight: Float) {
    val outline = if (isLegacyAndroid) {
        Modifier.border(0.5.dp, colorResource(2131102474), shape)
    } else {
        Modifier.shadow(4.dp, shape)
    }
    Box(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            .then(outline)
            .background(colorResource(2131102750), shape)
            .padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 10.dp + arrowHeight.dp)
    ) {
        Text(
            stringResource(R.string.coach_hint_bubble_text),
            style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(2131099869), fontSize = 14.sp)
        )
    }
}
