package app.lambdas.goalletters

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * SliderDefaults.colors(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor) in its
 * compiled form (`S0.f3_2.b`) under the caller's composer; the disabled colours keep their defaults.
 */
fun SliderDefaults.b(
    thumbColor: Color,
    activeTrackColor: Color,
    activeTickColor: Color,
    inactiveTrackColor: Color,
    inactiveTickColor: Color,
    composer: Composer,
): SliderColors =
    (@Composable {
        colors(
            thumbColor = thumbColor,
            activeTrackColor = activeTrackColor,
            activeTickColor = activeTickColor,
            inactiveTrackColor = inactiveTrackColor,
            inactiveTickColor = inactiveTickColor,
        )
    } as (Composer, Int) -> SliderColors)(composer, 0)

/**
 * SliderKt.Slider with custom thumb and track in its compiled form (`S0.x3.d`): value, onValueChange, modifier,
 * enabled, onValueChangeFinished, colors, interactionSource, steps, thumb, track, valueRange, then the caller's
 * composer, its two change words and the defaults mask. A parameter whose bit is set in [defaults] (or a null slot)
 * takes the library default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun slider(
    value: Float,
    onValueChange: Any,
    modifier: Modifier?,
    enabled: Boolean,
    onValueChangeFinished: Any?,
    colors: SliderColors?,
    interactionSource: MutableInteractionSource?,
    steps: Int,
    thumb: Any?,
    track: Any?,
    valueRange: ClosedFloatingPointRange<Float>,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    val source = interactionSource ?: MutableInteractionSource()
    val sliderColors = colors ?: (@Composable { SliderDefaults.colors() } as (Composer, Int) -> SliderColors)(composer, 0)
    // The change words describe Slider's own parameters, not the wrapper's, so the wrapper gets 0 (compose it).
    (@Composable {
        Slider(
            value = value,
            onValueChange = onValueChange as (Float) -> Unit,
            modifier = if (isDefault(2) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(3)) true else enabled,
            onValueChangeFinished = onValueChangeFinished as (() -> Unit)?,
            colors = sliderColors,
            interactionSource = source,
            steps = if (isDefault(7)) 0 else steps,
            thumb = (thumb as? @Composable (SliderState) -> Unit)
                ?: { SliderDefaults.Thumb(interactionSource = source, colors = sliderColors, enabled = isDefault(3) || enabled) },
            track = (track as? @Composable (SliderState) -> Unit)
                ?: { SliderDefaults.Track(colors = sliderColors, enabled = isDefault(3) || enabled, sliderState = it) },
            valueRange = if (isDefault(10)) 0f..1f else valueRange,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
