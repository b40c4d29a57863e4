package app.groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The group screens' text button (the request row's accept button): [text] in [fontColor] and
 * [textStyle], centred on a [backgroundColor] fill whose corners are rounded by [cornerRadius]
 * percent, inside [padding]. Guess: the shape and layout follow the parameters the request row
 * passes; nothing else describes it.
 */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    backgroundColor: Color = Color.Unspecified,
    cornerRadius: Int = 0,
    padding: PaddingValues = PaddingValues(),
    fontColor: Color = Color.Unspecified,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, style = textStyle, color = fontColor)
    }
}
