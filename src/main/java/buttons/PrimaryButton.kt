package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The primary button (app.dailyrecord2.ActionButton) in the positional form of [Buttons.PrimaryButton]
 * without the composer words: (modifier, isEnabled, isLoading, text, slot, background colour, slot,
 * text colour, Boolean, text colour resource, corner radius, height, Boolean, onClick).
 * Guess: the callers (g_2's dialogs) write the button's defaults out as zero values, so false, null,
 * Color.Unspecified, 0 and 0f each take ActionButton's default; slots 4, 6, 8 and 12 are not read.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun PrimaryButton(
    modifier: Modifier?,
    isEnabled: Boolean,
    isLoading: Boolean,
    text: String?,
    p4: Any?,
    backgroundColor: Color,
    p6: Any?,
    textColor: Color,
    p8: Boolean,
    textColorRes: Int,
    cornerRadius: Float,
    height: Float,
    p12: Boolean,
    onClick: () -> Unit,
) {
    ActionButton(
        modifier = modifier ?: Modifier,
        text = text ?: "",
        isLoading = isLoading,
        backgroundColor = backgroundColor,
        textColor = textColor,
        textColorRes = if (textColorRes == 0) R.color.white else textColorRes,
        cornerRadius = if (cornerRadius == 0f) Dp(16f) else Dp(cornerRadius),
        height = if (height == 0f) Dp(50f) else Dp(height),
        onClick = onClick,
    )
}
