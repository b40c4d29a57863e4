package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The header of an expandable card section (the recipe steps): the [title] and the arrow turned by
 * [rotation] degrees (0 while [expanded], 180 when closed); the card toggles [expanded] on a tap.
 * Guess: drawn as the meal filters' expandable headers are (title on the left, a 30 dp arrow on the right).
 */
@Composable
fun ExpandableSectionHeader(expanded: Boolean, rotation: Float, title: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )
        Image(
            painter = painterResource(2131232589),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
    }
}
