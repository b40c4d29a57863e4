// Java-callable form of material3's CircularProgressIndicator (its JVM names are mangled: -4lLiAd8, -IyT6zlY).
package layout

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

object ProgressIndicators {
    /** StrokeCap from its compiled int (0 Butt, 1 Round, 2 Square). */
    private fun strokeCapOf(value: Int): StrokeCap = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }

    /**
     * Indeterminate spinner, arguments in the order the compiled screens pass them. [defaults] is the
     * compiled default mask over (modifier, color, strokeWidth, trackColor, strokeCap, gapSize): bit 8
     * takes the default track colour, 16 the default cap, 32 the default track gap. Colours are packed
     * Color values. [changed] is the caller's change mask; the call below is recomposed as a whole.
     */
    @JvmStatic
    fun indeterminate(
        strokeWidth: Float,
        gapSize: Float,
        strokeCap: Int,
        changed: Int,
        defaults: Int,
        color: Long,
        trackColor: Long,
        composer: Composer,
        modifier: Modifier,
    ) {
        (@Composable {
            CircularProgressIndicator(
                modifier = modifier,
                color = Color(color.toULong()),
                strokeWidth = strokeWidth.dp,
                trackColor = if (defaults and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (defaults and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCapOf(strokeCap),
                gapSize = if (defaults and 32 != 0) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Determinate spinner whose arc follows [progress], in the compiled argument order. [defaults] is
     * the compiled default mask over (progress, modifier, color, strokeWidth, trackColor, strokeCap,
     * gapSize): bit 32 takes the default cap, 64 the default track gap.
     */
    @JvmStatic
    fun determinate(
        progress: Function0<*>,
        modifier: Modifier,
        color: Long,
        strokeWidth: Float,
        trackColor: Long,
        strokeCap: Int,
        gapSize: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        (@Composable {
            CircularProgressIndicator(
                progress = { (progress.invoke() as Number).toFloat() },
                modifier = modifier,
                color = Color(color.toULong()),
                strokeWidth = strokeWidth.dp,
                trackColor = if (defaults and 16 != 0) ProgressIndicatorDefaults.circularDeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (defaults and 32 != 0) ProgressIndicatorDefaults.CircularDeterminateStrokeCap else strokeCapOf(strokeCap),
                gapSize = if (defaults and 64 != 0) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
