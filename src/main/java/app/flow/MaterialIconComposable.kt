package app.flow

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * A drawable icon ([resId]) of [size], tinted [tint], with [transformer] applied first (the checked mark of
 * AppComposablesKt passes its click handling there).
 */
@Composable
fun MaterialIcon(resId: Int, size: Dp, tint: Color, transformer: Modifier) {
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = transformer.size(size),
        tint = tint,
    )
}
