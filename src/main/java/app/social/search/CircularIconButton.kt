package app.social.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uiutils.throttledClickable

/** Guess: the round shutter button of [ShutterContent]'s first variant, a white ring around a white disc of [size]. */
@Composable
fun CircularIconButton(
    modifier: Modifier,
    size: Dp,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .border(3.dp, Color.White, CircleShape)
            .throttledClickable(2000L, onClick),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .padding(6.dp)
                .size(size)
                .clip(CircleShape)
                .background(Color.White)
        )
    }
}
