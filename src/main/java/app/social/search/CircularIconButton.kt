package app.social.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import uiutils.throttledClickable

/**
 * The camera's round shutter button in ShutterContent's variant 0: the shutter image clipped to a
 * circle of [size] (the caller's animated size), a tap running [onClick] with repeated taps within two
 * seconds ignored, as the fixed shutter does. Guess: the icon is that same shutter image.
 */
@Composable
fun CircularIconButton(modifier: Modifier, size: Dp, onClick: () -> Unit) {
    Image(
        painter = painterResource(2131232832),
        contentDescription = "shutter",
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .throttledClickable(2000L, onClick)
    )
}
