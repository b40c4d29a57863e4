/*
 * Draws one row of a banner inside an animated-visibility scope: a status indicator, then styled
 * text. The shared isVisible flag chooses the indicator. When it is true, an icon is drawn and
 * scaled by the scrollState animatable. When it is false, the current progress value goes to
 * ProgressBar. So recomposition after either state changes swaps the indicator or updates it. The
 * variant value only chooses the row's padding.
 */
package app.animation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coroutines.ProgressBar

class BannerVisibilityContent(
    private val variant: Int,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val text: String,
    private val textColor: Color,
    private val isVisible: MutableState<Boolean>,
    private val scrollState: Animatable<Float, AnimationVector1D>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Variant 1 pads the top and the bottom by 14 dp. Any other value pads only the bottom, so
        // no space is added above the row.
        val contentModifier = if (variant == 1) {
            Modifier.padding(vertical = 14.dp)
        } else {
            Modifier.padding(bottom = 14.dp)
        }
        Row(
            modifier = contentModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 10 dp spacers on both sides of the indicator keep it away from the row's start
            // and from the text.
            Spacer(modifier = Modifier.width(10.dp))
            when {
                isVisible.value -> Image(
                    painter = painterResource(id = 2131233330),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .graphicsLayer {
                            // The graphicsLayer block reads scrollState, so the scale is applied
                            // when the layer is drawn. A value of 0.5 shows the 24 dp icon at 12
                            // dp, and a value of 1 shows it at full size.
                            scaleX = scrollState.value
                            scaleY = scrollState.value
                        }
                )
                else -> ProgressBar(progress = progress.value)
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296269))
            )
        }
    }
}
