@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.lifecycle.compose.d_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.display.DisplayUi
import app.interaction.InteractionHandle
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.updateChangedFlags

/**
 * One class serves two slider calls. mode 0 calls TrackSlider with the d_2 callback, and any other
 * mode calls Slider.
 */
class SliderContent private constructor(
    val mode: Int,
    val value: Float,
    val modifier: Modifier,
    val steps: Int,
    val colors: SliderColors,
    val minIndex: Int,
    val maxIndex: Int,
    val onValueChange: (Float) -> Unit,
    val trackHeight: Float,
    val thumbSize: Int,
    val startOffset: Float,
    val endOffset: Float,
    val interactionSource: InteractionHandle?,
    val tickSpacing: Float,
    val flags: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * mode 0 keeps the changed flags in flags, because TrackSlider receives no separate defaults
     * mask.
     */
    constructor(
        value: Float,
        onValueChange: d_2,
        modifier: Modifier,
        steps: Int,
        colors: SliderColors,
        minIndex: Int,
        maxIndex: Int,
        trackHeight: Float,
        thumbSize: Int,
        startOffset: Float,
        endOffset: Float,
        interactionSource: InteractionHandle?,
        tickSpacing: Float,
        flags: Int
    ) : this(
        0, value, modifier, steps, colors, minIndex, maxIndex, onValueChange, trackHeight, thumbSize,
        startOffset, endOffset, interactionSource, tickSpacing, flags
    )

    // The changed flags are recomputed on recomposition, only the defaults mask is kept
    constructor(
        value: Float,
        onValueChange: (Float) -> Unit,
        modifier: Modifier,
        steps: Int,
        colors: SliderColors,
        minIndex: Int,
        maxIndex: Int,
        trackHeight: Float,
        thumbSize: Int,
        startOffset: Float,
        endOffset: Float,
        interactionSource: InteractionHandle?,
        tickSpacing: Float,
        changed: Int,
        defaults: Int
    ) : this(
        1, value, modifier, steps, colors, minIndex, maxIndex, onValueChange, trackHeight, thumbSize,
        startOffset, endOffset, interactionSource, tickSpacing, defaults
    )

    /**
     * The second argument is unused. In mode 0 the stored flags get bit 0 forced on. Otherwise the
     * changed value is rebuilt from 1 alone, and flags is passed as the defaults.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // Safe to cast back, because mode 0 is only set by the constructor that takes a
                // d_2.
                val callback = onValueChange as d_2
                DisplayUi.TrackSlider(
                    value,
                    callback,
                    modifier,
                    steps,
                    colors,
                    minIndex,
                    maxIndex,
                    trackHeight,
                    thumbSize,
                    startOffset,
                    endOffset,
                    interactionSource,
                    tickSpacing,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                DisplayUi.Slider(
                    value,
                    onValueChange,
                    modifier,
                    steps,
                    colors,
                    minIndex,
                    maxIndex,
                    trackHeight,
                    thumbSize,
                    startOffset,
                    endOffset,
                    interactionSource,
                    tickSpacing,
                    composer,
                    updateChangedFlags(1),
                    flags
                )
                return Unit
            }
        }
    }
}
