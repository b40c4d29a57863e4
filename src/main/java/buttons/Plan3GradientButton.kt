package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * A full-width button of the family plan screens: [text] on the paywall's gradient (R.drawable.gradient_bg, the
 * selected plan card's background) unless [backgroundColor] is given, in white or the colour [textColorRes].
 * Guess: the size and shape of the app's other rounded buttons.
 */
@Composable
fun plan3GradientButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color? = null,
    textColorRes: Int? = null,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(30.dp)
    val filled = if (backgroundColor != null) {
        Modifier.background(backgroundColor, shape)
    } else {
        Modifier.paint(painterResource(R.drawable.gradient_bg), contentScale = ContentScale.FillBounds)
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .clip(shape)
            .then(filled)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (textColorRes != null) colorResource(textColorRes) else Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
