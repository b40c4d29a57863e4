package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A translucent ("frosted") pill around [content], drawn at [alpha] with a [borderWidth] border in
 * [shape] and an [elevation] dp shadow; the frosted fill is drawn only while [isVisible] (a guess
 * from the end-day button in app.dashboard.EndDayButton, which passes whether the button works).
 */
@Composable
fun FrostedContainer(
    isVisible: Boolean,
    alpha: Float,
    borderWidth: Dp,
    shape: Shape,
    elevation: Int,
    content: @Composable () -> Unit
) {
    val fill = if (isVisible) Color.White.copy(alpha = 0.6f) else Color.Transparent
    Box(
        modifier = Modifier
            .alpha(alpha)
            .shadow(elevation.dp, shape)
            .clip(shape)
            .background(fill, shape)
            .border(borderWidth, Color.White.copy(alpha = 0.8f), shape),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
