@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.chart2.ChartSelection
import app.chart2.LineChartData
import app.chart2.SelectedEntryState
import app.chart2.findEntryIndex
import app.dailyrecord2.addClampedDelta
import app.dailyrecord2.isTrue
import app.dailyrecord2.onDragDelta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.ui.geometry.Offset
import java.time.LocalDate
import androidx.compose.ui.unit.IntSize

/**
 * One class serves two callbacks chosen by kind: 0 for a sheet drag, 1 for a chart tap. The
 * untyped fields are reused per kind and cast back in invoke, so each public constructor fixes
 * which meaning each slot carries.
 */
class SheetInteractionLambda private constructor(
    val kind: Int,
    val scale: Float,
    val threshold: Float,
    val isHeightExpanded: MutableState<Boolean>,
    val settleJob: MutableState<*>,
    val data: Any?,
    val startDate: Any?,
    val endDate: Any?,
    val selection: Any?,
    val haptic: Any?,
    val payload: Any?,
    val callback: Any?
) : (Any?) -> Unit {

    constructor(
        scale: Float,
        threshold: Float,
        data: LineChartData,
        startDate: LocalDate,
        endDate: LocalDate,
        selection: ChartSelection,
        haptic: HapticFeedback,
        payload: SelectedEntryState,
        callback: Function2<*, *, *>,
        isHeightExpanded: MutableState<Boolean>,
        settleJob: MutableState<*>
    ) : this(
        1, scale, threshold, isHeightExpanded, settleJob,
        data, startDate, endDate, selection, haptic, payload, callback
    )

    constructor(
        data: MutableFloatState,
        isHeightExpanded: MutableState<Boolean>,
        payload: Float?,
        scale: Float,
        threshold: Float,
        startDate: MutableFloatState,
        endDate: MutableFloatState,
        callback: CoroutineScope,
        settleJob: MutableState<*>,
        selection: MutableFloatState,
        haptic: MutableFloatState
    ) : this(
        0, scale, threshold, isHeightExpanded, settleJob,
        data, startDate, endDate, selection, haptic, payload, callback
    )

    override fun invoke(p1: Any?) {

        when (kind) {

            // Vertical drag on the sheet
            0 -> {

                // In the drag branch the argument is the drag delta in pixels.
                var delta = p1 as Float

                val sheetOffsetPx = data as MutableFloatState
                val viewportHeightPx = startDate as MutableFloatState
                val heightDragAccumulatedPx = endDate as MutableFloatState
                val scope = callback as CoroutineScope
                val settle = settleJob as MutableState<Job?>
                val currentHeightFraction = selection as MutableFloatState
                val sheetHeightPx = haptic as MutableFloatState

                // Only when the sheet sits at offset zero does the drag resize the height: upward
                // while collapsed, downward while expanded. The amount consumed is subtracted and
                // the rest moves the sheet.
                if (sheetOffsetPx.floatValue == 0f &&
                    ((delta < 0f && !isHeightExpanded.isTrue()) ||
                            (delta > 0f && isHeightExpanded.isTrue()))
                ) {
                    delta -= onDragDelta(
                        payload as Float?, scale, threshold,
                        viewportHeightPx,
                        isHeightExpanded,
                        heightDragAccumulatedPx,
                        scope,
                        settle,
                        currentHeightFraction, delta
                    )
                }

                // A zero remainder skips the offset update entirely.
                if (delta != 0f) {
                    addClampedDelta(sheetOffsetPx, sheetHeightPx, delta)
                }
            }

            // Tap on the chart
            else -> {
                val value = p1 as Offset

                // Any tap on the chart marks the height expanded, even if no entry is hit.
                isHeightExpanded.value = true

                val selectedIndex = findEntryIndex(
                    value.packedValue,
                    (settleJob.value as IntSize).packedValue,
                    scale, threshold,
                    (data as LineChartData).entries,
                    startDate as LocalDate,
                    endDate as LocalDate, selection as ChartSelection
                )

                // findEntryIndex returns -1 for a tap that hits no entry; then there is no haptic
                // feedback and no selection change.
                if (selectedIndex != -1) {

                    (haptic as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)

                    val entry = data.entries[selectedIndex]

                    (payload as SelectedEntryState).select(
                        selectedIndex,
                        entry,
                        callback as Function2<Any?, Any?, Any?>
                    )
                }
            }
        }
    }
}
