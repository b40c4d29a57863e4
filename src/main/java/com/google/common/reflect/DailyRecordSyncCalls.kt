package com.google.common.reflect

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync3.DailyRecordSync
import kotlinx.coroutines.Job
import java.util.Date

/*
 * The use cases start the background upload of a changed day under the names g0 and v_2.g0 (the
 * app's own call, kept in this package by its imports): each is [DailyRecordSync.launchSync].
 */

/** Uploads the day of [date] in the background; [source] names the use case that changed it. */
fun g0(sync: DailyRecordSync, date: Date, source: String): Job = sync.launchSync(date, source)

/** Uploads the day of [date] in the background; [source] names the use case that changed it. */
@JvmName("g0OnSync")
fun DailyRecordSync.g0(date: Date, source: String): Job = launchSync(date, source)

object v_2 {
    /** Uploads the day of [dateTime] in the background; [reference] names the calling use case. */
    @JvmStatic
    fun g0(sync: DailyRecordSync, dateTime: Date, reference: String): Job =
        sync.launchSync(dateTime, reference)

    /**
     * The maintenance goal's range bar (the weight cards of ProgressTrackerComposeKt and
     * WeightComposablesKt, and WeightChartDrawer with every setting): a rounded track with a tick
     * at its middle, where the goal sits, and a point at [progress] (0 to 1 along the track) for the
     * current weight, labelled [currentLabel] above it when [showLabels]; under the track
     * [minLabel], [targetLabel] and [maxLabel] from start to end. [startInset] and [endInset] (dp)
     * narrow the track from each side. Guess: the drawing (the callers pass only the values), the
     * two insets (the callers pass 0) and the default colours, those of the other weight goal bars.
     */
    @Composable
    fun G(
        progress: Float,
        startInset: Float = 0f,
        endInset: Float = 0f,
        minLabel: String,
        maxLabel: String,
        targetLabel: String,
        currentLabel: String,
        modifier: Modifier = Modifier,
        pointColor: Color = colorResource(2131100010),
        lineColor: Color = colorResource(2131100725),
        gridColor: Color = colorResource(2131100681),
        fillColor: Color = colorResource(2131100072),
        labelColor: Color = colorResource(2131099993),
        strokeWidth: Float = 8f,
        cornerRadius: Float = 100f,
        pointRadius: Float = 7f,
        showLabels: Boolean = true,
    ) {
        val fraction = progress.coerceIn(0f, 1f)
        val labelStyle = TextStyle(color = labelColor, fontSize = 12.sp)
        Column(modifier = modifier.padding(start = startInset.dp, end = endInset.dp)) {
            if (showLabels) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    BasicText(
                        text = currentLabel,
                        style = labelStyle,
                        modifier = Modifier.align(
                            androidx.compose.ui.BiasAlignment(horizontalBias = fraction * 2f - 1f, verticalBias = 0f)
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
            Canvas(modifier = Modifier.fillMaxWidth().height((pointRadius * 2f).dp)) {
                val trackHeight = strokeWidth.dp.toPx()
                val top = (size.height - trackHeight) / 2f
                val radius = minOf(cornerRadius.dp.toPx(), trackHeight / 2f)
                drawRoundRect(fillColor, Offset(0f, top), Size(size.width, trackHeight), CornerRadius(radius, radius))
                drawLine(gridColor, Offset(size.width / 2f, 0f), Offset(size.width / 2f, size.height), 2.dp.toPx())
                drawCircle(lineColor, pointRadius.dp.toPx(), Offset(size.width * fraction, size.height / 2f))
                drawCircle(pointColor, pointRadius.dp.toPx() * 0.6f, Offset(size.width * fraction, size.height / 2f))
            }
            if (showLabels) {
                Spacer(modifier = Modifier.height(4.dp))
                Box(modifier = Modifier.fillMaxWidth()) {
                    BasicText(text = minLabel, style = labelStyle, modifier = Modifier.align(Alignment.CenterStart))
                    BasicText(text = targetLabel, style = labelStyle, modifier = Modifier.align(Alignment.Center))
                    BasicText(text = maxLabel, style = labelStyle, modifier = Modifier.align(Alignment.CenterEnd))
                }
            }
        }
    }
}
