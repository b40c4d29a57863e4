package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The social screens' call-to-action button (member sheet, confirmation sheet, group setup): the
 * app's [ActionButton] under the name and parameter names these callers use ([enabled] is its
 * isEnabled).
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 50.dp,
    backgroundColor: Color = Color.Unspecified,
    textColorRes: Int = R.color.white,
) {
    ActionButton(
        modifier = modifier,
        text = text,
        isEnabled = enabled,
        backgroundColor = backgroundColor,
        textColorRes = textColorRes,
        height = height,
        onClick = onClick,
    )
}
