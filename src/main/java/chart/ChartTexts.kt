package chart

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** The chart's texts in the compiled (composer, changed, defaults) call form that app.eltelix.ScreenLambda uses. */
object ChartTexts {

    /** Guess: an axis value label, aligned to the end when [alignEnd] is set (the last value) and to the start otherwise. */
    @Suppress("UNUSED_PARAMETER")
    fun axisLabel(text: String, alignEnd: Boolean, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        (@Composable {
            Text(
                text = text,
                modifier = modifier,
                style = MaterialTheme.typography.labelSmall,
                textAlign = if (alignEnd) TextAlign.End else TextAlign.Start,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
}
