package components

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The full-width text button of the social screens (member sheet, confirmation sheet, group
 * setup): [text] on [backgroundColor] in the colour resource [textColorRes], [height] tall; when
 * not [enabled] it takes no taps. Without a colour it takes the theme's primary colours.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 50.dp,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    @ColorRes textColorRes: Int? = null,
) {
    val textColor = if (textColorRes != null) colorResource(textColorRes) else MaterialTheme.colorScheme.onPrimary
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = textColor),
    ) {
        Text(text = text, color = textColor)
    }
}
