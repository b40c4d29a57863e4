/*
 * Builds a slider track slot: a full-width row, trackPadding dp tall and aligned to the centre
 * start. Its content is a SliderTrackContent drawn from the slider state and the colours and sizes
 * held here. The slider state is checked with the composer to fill in the changed flags, so the
 * whole slot is skipped when the state is unchanged and the composer allows it.
 */
package app.ui5

import androidx.compose.material3.SliderState
import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda

class SliderContent2(
    private val trackPadding: Float,
    private val thumbSize: Float,
    private val trackAlpha: Float,
    private val trackColor: Long,
    private val inactiveTrackColor: Long
) : Function3<SliderState, Composer, Int, Unit> {

    override fun invoke(sliderPositions: SliderState, composer: Composer, changed: Int): Unit {
        var changed2 = changed
        if ((changed2 and 0xe) == 0) {
            // When the caller gave no information about the state, the composer decides: 4 marks
            // it changed and 2 marks it unchanged.
            changed2 = changed2 or if (composer.changed(sliderPositions)) 4 else 2
        }
        if (((changed2 and 0x5B) != 0x12 || !composer.skipping)) {
            val fillWidthModifier = Modifier.fillMaxWidth(1.0f)

            val paddedModifier = fillWidthModifier.height(trackPadding.dp)

            val alignment = Alignment.CenterStart

            val f = trackAlpha
            val inactiveColor = inactiveTrackColor
            val thumbRadius = thumbSize
            val f2 = trackPadding
            val activeColor = trackColor
            // trackPadding serves both as the row height and as the track's horizontalInset. The
            // content lambda is keyed and tracked, so its instance is kept across recompositions.
            boxWithConstraints(
                paddedModifier,
                alignment,
                composableLambda(composer, -1551780730, true, SliderTrackContent(
                        sliderPositions,
                        thumbRadius = thumbRadius,
                        horizontalInset = f2,
                        activeColor = activeColor,
                        activeAlpha = f,
                        inactiveColor = inactiveColor
                    )),
                composer,
                0xC30,
                4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
