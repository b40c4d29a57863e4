package app.calendar.pager2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A chip showing [text] on a [color] background clipped to [shape] (guess: the colour is the chip's background,
 * as the shape is given with it).
 */
@Composable
fun TextChip(modifier: Modifier, text: String, color: Long, shape: RoundedCornerShape) {
    Box(modifier = modifier.background(Color(color.toULong()), shape)) {
        Text(text = text, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
    }
}

/** [TextChip] in the (..., composer, changed) form that the compiled [ComposeActionLambda] calls it in. */
fun TextChip(modifier: Modifier, text: String, color: Long, shape: RoundedCornerShape, composer: Composer, changed: Int) =
    (@Composable { TextChip(modifier, text, color, shape) } as (Composer, Int) -> Unit)(composer, 0)
