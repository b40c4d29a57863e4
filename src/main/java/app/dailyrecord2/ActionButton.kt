package app.dailyrecord2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.FontSizeRange
import com.dalrivo.technologies.Draleto.R

/**
 * The app's call-to-action button: full width, rounded, one centred line of text.
 *
 * The colours come from [backgroundColor] and [textColor] when given, else from the resources
 * [backgroundColorRes] and [textColorRes]. A disabled button shows at half strength and takes no
 * click; while [isLoading] it shows a progress ring instead of its text and takes no click either.
 * With [textSize] the text starts at its largest size and shrinks step by step until it fits.
 * A disabled button with [onDisabledClick] still takes the tap and hands it there (to say why it
 * is disabled). Callers that import it as PrimaryButton use the same button.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    backgroundColor: Color = Color.Unspecified,
    backgroundColorRes: Int = R.color.primary,
    textColor: Color = Color.Unspecified,
    textColorRes: Int = R.color.white,
    fontFamily: FontFamily? = null,
    fontSize: TextUnit = 16.sp,
    textSize: FontSizeRange? = null,
    cornerRadius: Dp = 16.dp,
    height: Dp = 50.dp,
    textStyle: TextStyle? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onDisabledClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val container = if (backgroundColor.isSpecified) backgroundColor else colorResource(backgroundColorRes)
    val content = if (textColor.isSpecified) textColor else colorResource(textColorRes)
    Button(
        onClick = { if (!isLoading) { if (isEnabled) onClick() else onDisabledClick?.invoke() } },
        modifier = modifier.fillMaxWidth().heightIn(min = height),
        enabled = isEnabled || onDisabledClick != null,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isEnabled) container else container.copy(alpha = 0.5f),
            contentColor = if (isEnabled) content else content.copy(alpha = 0.5f),
            disabledContainerColor = container.copy(alpha = 0.5f),
            disabledContentColor = content.copy(alpha = 0.5f),
        ),
        contentPadding = contentPadding,
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = content, strokeWidth = 2.dp)
        } else {
            var shownSize by remember(text, textSize, fontSize) { mutableStateOf(textSize?.max ?: fontSize) }
            Text(
                text = text,
                style = textStyle ?: LocalTextStyle.current,
                fontFamily = fontFamily,
                fontSize = shownSize,
                textAlign = TextAlign.Center,
                maxLines = 1,
                softWrap = false,
                onTextLayout = { layout ->
                    val range = textSize
                    if (range != null && layout.hasVisualOverflow && shownSize.value - range.step.value >= range.min.value) {
                        shownSize = (shownSize.value - range.step.value).sp
                    }
                },
            )
        }
    }
}

/**
 * The info button beside a section title (MultiLambda's ranking header) in its compiled form:
 * (modifier, tint, enabled, onClick, composer, changed, defaults mask); a set bit n of [defaults]
 * leaves argument n at its default. Guess: an outlined info icon that runs [onClick] when tapped,
 * tinted with the packed colour [tint] unless it is defaulted or zero.
 */
fun ActionButton(
    modifier: Modifier?,
    tint: Long,
    enabled: Boolean,
    onClick: Function0<*>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val isEnabled = if (defaults and 4 != 0) true else enabled
    (@Composable {
        IconButton(onClick = { onClick.invoke() }, modifier = modifier ?: Modifier, enabled = isEnabled) {
            val iconTint = if (defaults and 2 != 0 || tint == 0L) LocalContentColor.current else Color(tint.toULong())
            Icon(Icons.Outlined.Info, contentDescription = null, tint = iconTint)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
