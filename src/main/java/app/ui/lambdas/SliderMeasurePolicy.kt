/*
 * Measures and places Compose content in one of three ways chosen by kind. Kind 0 reports exactly
 * the minimum constraints and leaves placement to a PlacementBlock. Kind 1 measures two thumbs and
 * a track for a RangeSliderState, writes the measured width into that state, refreshes derived
 * values stored in it, then converts the thumb fractions to x offsets. Other kinds size an
 * optional text child. Every branch ends by passing a placement object to layout, so the offsets
 * worked out here are applied in the placement step.
 */
package app.ui.lambdas

import S0.A2_2
import S0.D0_2
import androidx.compose.material3.RangeSliderState as D2_2
import S0.Y3_2
import S0.o3_2
import S0.x3
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import kotlin.math.roundToInt
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.lambdas.sliderletters.a
import app.ui.lambdas.sliderletters.b
import app.ui.lambdas.sliderletters.d
import app.ui.lambdas.sliderletters.e
import app.ui.lambdas.sliderletters.f
import app.ui.lambdas.sliderletters.g
import app.ui.lambdas.sliderletters.h
import app.ui.lambdas.sliderletters.i
import app.ui.lambdas.sliderletters.j
import app.ui.lambdas.sliderletters.l
import app.ui.lambdas.sliderletters.m
import app.ui.lambdas.sliderletters.n
import app.ui.lambdas.sliderletters.o
import app.ui.lambdas.sliderletters.r
import app.ui.lambdas.sliderletters.s

/** Several measure policies sharing one class; [kind] selects the layout used. */
class SliderMeasurePolicy(val state: Any?, val kind: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult = when (kind) {
        // Child sizes are not consulted here; the node always takes minWidth by minHeight.
        0 -> { run {
            val i = constraints.minWidth
            val i2 = constraints.minHeight
            val v = PlacementBlock(2, measurables, this@SliderMeasurePolicy)
            layout(i, i2, emptyMap(), v)
        } }
        1 -> { run {
        // first throws NoSuchElementException when no child carries the layoutId, so the content
        // must supply both thumbs and the track.
        val thumbStart = measurables.first { it.layoutId == A2_2.STARTTHUMB }.measure(constraints)
        val thumbEnd = measurables.first { it.layoutId == A2_2.ENDTHUMB }.measure(constraints)
        // Shrinking by half the combined thumb width lets each thumb overhang the track by half
        // its width: two 20px thumbs with a 300px maximum leave 280px, and the total width is 20 +
        // 280 = 300. minHeight is cleared so the track can be shorter than the thumbs.
        val trackWidth = constraints.offset(
        horizontal = -(thumbStart.width + thumbEnd.width) / 2,
        ).copy(minHeight = 0)
        val track = measurables.first { it.layoutId == A2_2.TRACK }.measure(trackWidth)
        val width = (thumbStart.width + thumbEnd.width) / 2 + track.width
        val height = maxOf(thumbStart.height, thumbEnd.height, track.height)
        val sliderState = state as D2_2
        // The measured width is stored in sliderState.l before being read back, so the bounds
        // below use this pass's size.
        sliderState.l.i(width)

        val trackWidthPx = sliderState.l.g()
        val thumbWidthPx = sliderState.j.g()
        // With 300 read from l and 20 from j, maxValue is 290; with 20 from h, minValue is 10. The
        // floor at 0 and the cap at maxValue keep minValue from exceeding maxValue on tiny widths.
        val maxValue = maxOf(trackWidthPx - (thumbWidthPx / 2f), 0f)
        val minValue = minOf(sliderState.h.g() / 2f, maxValue)

        // While flag o is false, s, r, m and n are rewritten only when a bound has moved or d
        // differs from e, so an unchanged layout leaves them untouched.
        if (!sliderState.o.value) {
        val oldMin = sliderState.s.g()
        if (oldMin != minValue || sliderState.r.g() != maxValue || sliderState.d.g() != sliderState.e.g()) {
            sliderState.s.i(minValue)
            sliderState.r.i(maxValue)
            sliderState.m.i(sliderState.f(sliderState.s.g(), sliderState.r.g(), sliderState.d.g()))
            sliderState.n.i(sliderState.f(sliderState.s.g(), sliderState.r.g(), sliderState.e.g()))
        }
        }

        val startThumbFraction = sliderState.b()
        val endThumbFraction = sliderState.a()
        // A thumb counts as at an end when its fraction equals the first or last entry of g; with
        // g empty both comparisons are against null and fail.
        val isMinThumb = startThumbFraction == sliderState.g.firstOrNull() || startThumbFraction == sliderState.g.lastOrNull()
        val isMaxThumb = endThumbFraction == sliderState.g.firstOrNull() || endThumbFraction == sliderState.g.lastOrNull()

        val trackOffsetX = thumbStart.width / 2
        // Inset of the track taken from its alignment line, 0 when the line is not provided.
        val trackStart = track[x3.c].takeIf { it != Int.MIN_VALUE } ?: 0

        val startThumbStart = run {
            val offset = startThumbFraction
            // When a > 0 and the thumb is not at an end, the fraction maps onto the track minus
            // trackStart on each side: track 280, trackStart 10 and fraction 0.25 give 10 + 65 =
            // 75, against 70 on the full width.
            if (sliderState.a > 0 && !isMinThumb) {
                val availableWidth = track.width - trackStart * 2

                trackStart + (offset * availableWidth).roundToInt()
            } else {
                (offset * track.width).roundToInt()
            }
        }

        // Integer division truncates, so thumbs 25px and 20px wide give 2; this shift is added to
        // the end thumb's x.
        val thumbWidthDifference = (thumbStart.width - thumbEnd.width) / 2
        val endThumbStart = run {
            val offset = endThumbFraction
            if (sliderState.a > 0 && !isMaxThumb) {
                val availableWidth = track.width - trackStart * 2
                trackStart + (offset * availableWidth + thumbWidthDifference).roundToInt()
            } else {
                (offset * track.width + thumbWidthDifference).roundToInt()
            }
        }

        // Each child is centred vertically in the tallest height; a 10px track in a 30px row gets
        // a top offset of 10.
        val topPadding = (height - track.height) / 2
        val startThumbTopPadding = (height - thumbStart.height) / 2
        val endThumbTopPadding = (height - thumbEnd.height) / 2

        // The track is shifted right by half the start thumb's width, matching the overhang
        // reserved during measurement.
        val v = o3_2(
        track,
        trackOffsetX,
        topPadding,
        thumbStart,
        startThumbStart,
        startThumbTopPadding,
        thumbEnd,
        endThumbStart,
        endThumbTopPadding,
        )
        layout(width, height, emptyMap(), v)
	} }
        else -> { run {
        // The text child is measured only when state holds a ComposableLambda; otherwise
        // textPlaceable is null and the width becomes 0.
        val textPlaceable = (state as ComposableLambda?)?.let {
            measurables.first { it.layoutId == "text" }.measure(constraints.copy(minHeight = 0))
        }
        val width = maxOf(textPlaceable?.width ?: 0, 0)
        // The height is the larger of Y3_2.a and Y3_2.e plus the text height, so with no text it
        // is at least Y3_2.a.
        val height =
            maxOf(
                Y3_2.a.roundToPx(),
                Y3_2.e.roundToPx() + (textPlaceable?.height ?: 0),
            )

        // Baselines are null when there is no text, and otherwise whatever the placeable reports
        // for FirstBaseline and LastBaseline.
        val v = D0_2(
        textPlaceable,
        null,
        this,
        width,
        height,
        textPlaceable?.get(FirstBaseline),
        textPlaceable?.get(LastBaseline),
        )
        layout(width, height, emptyMap(), v)
	} }
    }
}
