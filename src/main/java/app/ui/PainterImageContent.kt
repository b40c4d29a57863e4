/*
 * Holds every argument of one ActionButton.PainterImage call and, when invoked as a (Composer,
 * Int) -> Unit, replays that call with the stored values. The fields are fixed at construction, so
 * repeated invocations draw the same image, click handler and styling; only the composer differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.dailyrecord2.ActionButton
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

/**
 * Lambda de recomposición que vuelve a invocar [ActionButton.PainterImage] con los argumentos capturados.
 */
class PainterImageContent(
    private val painter: Painter,
    private val contentDescription: String,
    private val modifier: Modifier,
    private val alpha: Float,
    private val colorFilter: RoundedCornerShape?,
    private val startColor: Long,
    private val endColor: Long,
    private val fontFamily: Modifier?,
    private val letterSpacing: Float,
    private val textStyle: Color?,
    private val spacingA: Long,
    private val spacingB: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored: the block runs with 0, and the stored flag fields
     * supply the masks.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {

        // Only the first mask gets its lowest bit set; for example, 6 or 1 gives 7, while 7 stays
        // 7. changedFlags2 passes through updateChangedFlags unchanged by any bit operation, and
        // defaultFlags is passed as stored without updateChangedFlags.
        val defaultChanged = updateChangedFlags(changedFlags or 1)
        val defaultChanged2 = updateChangedFlags(changedFlags2)
        ActionButton.PainterImage(
            painter,
            contentDescription,
            modifier,
            alpha,
            colorFilter,
            startColor,
            endColor,
            fontFamily,
            letterSpacing,
            textStyle,
            spacingA,
            spacingB,
            enabled,
            onClick,
            composer,
            defaultChanged,
            defaultChanged2,
            defaultFlags
        )

        } as (Composer, Int) -> Unit)(composer, 0)
    }

}
