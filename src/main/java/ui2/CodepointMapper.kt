// A copy of Compose foundation's private TransformedTextFieldState.mapToTransformed(range, mapping, affinity),
// handing on to the public OffsetMappingCalculator.mapFromSource.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2

import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.SelectionWedgeAffinity
import androidx.compose.foundation.text.input.internal.WedgeAffinity
import androidx.compose.ui.text.TextRange

internal object CodepointMapper {
    /** Maps [range] of the untransformed text into the transformed text through [mapping]. */
    fun mapRange(
        range: TextRange,
        mapping: OffsetMappingCalculator,
        selectionWedgeAffinity: SelectionWedgeAffinity? = null
    ): TextRange {
        val transformedStart = mapping.mapFromSource(range.start)
        // The end is mapped only when the range is not collapsed.
        val transformedEnd = if (range.collapsed) transformedStart else mapping.mapFromSource(range.end)
        val transformedMin = minOf(transformedStart.min, transformedEnd.min)
        val transformedMax = maxOf(transformedStart.max, transformedEnd.max)
        return if (range.collapsed && !transformedStart.collapsed) {
            // A collapsed cursor inside inserted text sticks to the side its wedge affinity names.
            when (selectionWedgeAffinity?.startAffinity ?: WedgeAffinity.Start) {
                WedgeAffinity.Start -> TextRange(transformedMin)
                WedgeAffinity.End -> TextRange(transformedMax)
            }
        } else {
            TextRange(transformedMin, transformedMax)
        }
    }
}
