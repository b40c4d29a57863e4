package app.uihelpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/**
 * A tappable box around [content], clipped to [roundedCorner] corners and padded by [padding]; the
 * meal-plan day selector wraps the range's last date in it to open the date options. Guess from its
 * one caller: no background of its own (the content sets colours).
 */
@Composable
fun BannerHelper(
    onClick: () -> Unit,
    padding: Dp,
    roundedCorner: Dp,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(roundedCorner))
            .clickable(onClick = onClick)
            .padding(padding)
    ) {
        content()
    }
}
