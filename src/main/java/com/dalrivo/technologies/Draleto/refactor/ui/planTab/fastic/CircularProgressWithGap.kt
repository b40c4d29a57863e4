package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The colours of the fasting circle: violet while today's fast runs, gray otherwise (FasticMainFragment). */
object CircleColors {
    /** Guess: the app's `violet` colour resource (#7F26D8). */
    val violet = Color(0xFF7F26D8)

    /** Guess: the app's gray (#999999). */
    val gray = Color(0xFF999999)
}

/**
 * The fasting circle of FasticMainFragment: a ring open at the bottom (the gap) whose coloured part
 * is [progress] percent of it, with [centerText] (the time left, as the screen's timeText) in the
 * middle and [label] under it. [size] and [strokeWidth] are in dp.
 * Guess: the gap spans the bottom 60 degrees of the ring.
 */
@Composable
fun CircularProgressWithGap(
    progress: Int,
    centerText: String,
    label: String,
    size: Int,
    strokeWidth: Int,
    color: Color,
) {
    val sweepTotal = 360f - GAP_DEGREES
    val startAngle = 90f + GAP_DEGREES / 2f
    val fraction = progress.coerceIn(0, 100) / 100f
    Box(modifier = Modifier.size(size.dp), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val stroke = Stroke(width = strokeWidth.dp.toPx(), cap = StrokeCap.Round)
            val inset = stroke.width / 2f
            val arcSize = androidx.compose.ui.geometry.Size(this.size.width - stroke.width, this.size.height - stroke.width)
            val topLeft = androidx.compose.ui.geometry.Offset(inset, inset)
            drawArc(color.copy(alpha = 0.2f), startAngle, sweepTotal, false, topLeft, arcSize, style = stroke)
            if (fraction > 0f) {
                drawArc(color, startAngle, sweepTotal * fraction, false, topLeft, arcSize, style = stroke)
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = centerText, fontSize = 32.sp, fontWeight = FontWeight.Bold)
            Text(text = label, fontSize = 12.sp, color = CircleColors.gray)
        }
    }
}

/** The open part of the ring, in degrees, centred at the bottom. */
private const val GAP_DEGREES = 60f
