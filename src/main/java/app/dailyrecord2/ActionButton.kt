package app.dailyrecord2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.colorResource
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
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
) {
    val container = if (backgroundColor.isSpecified) backgroundColor else colorResource(backgroundColorRes)
    val content = if (textColor.isSpecified) textColor else colorResource(textColorRes)
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.fillMaxWidth().heightIn(min = 50.dp),
        enabled = isEnabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            contentColor = content,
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
