package app.ui.stats

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.AppTypography as TextStyles

/**
 * Gap between the weekly chart's side column of labels and its bars (WeeklyAverageChartContent's
 * end padding, WeeklyBarsDrawScope's left inset). Guess: the chart's usual 8 dp spacing.
 */
val ItemSpacing = 8.dp

/**
 * One label of the weekly chart's side column: [value] in the bar colour [valueColor] (a packed
 * Compose colour), followed by [label] in the secondary text colour, as [MacroValueText] writes
 * its amounts.
 */
@Composable
fun TitleLabel(value: Int, valueColor: Long, label: String) {
    val labelColor = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100671)
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = Color(valueColor.toULong()),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296270)),
            )
        ) {
            append(value.toString())
        }
        withStyle(SpanStyle(color = labelColor, fontSize = 10.sp)) {
            append(" $label")
        }
    }
    Text(
        text = text,
        style = TextStyles.body().copy(fontSize = 10.sp, lineHeight = 13.sp),
    )
}
