package app.ui.score

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore

/**
 * The day's nutrition score as the progress tab shows it (DailyProgressSection): a 270° arc opening
 * at the bottom, filled by [score]'s total (0..1) in the score's category colour, with the rounded
 * score in the centre ("-" without a score), drawn as the home widget draws it (WidgetRenderer).
 * Guess: without [isPremiumActivate] the score stays hidden behind a lock and a tap opens the
 * paywall ([openPaywall]).
 */
@Composable
fun NutritionScoreGauge(
    isPremiumActivate: Boolean,
    score: NutritionScore?,
    openPaywall: () -> Unit,
    cornerRadius: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val shown = if (isPremiumActivate) score else null
    val totalPct = shown?.total?.coerceIn(0.0, 1.0)?.toFloat() ?: 0f
    val trackColor = colorResource(R.color.gray_200)
    val progressColor = shown?.let { Color(context.getColor(it.colorProgress(context))) }
        ?: colorResource(R.color.orange)
    val base = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(cornerRadius.dp))
    Box(
        modifier = if (isPremiumActivate) base else base.clickable(onClick = openPaywall),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.padding(8.dp).size(120.dp).aspectRatio(1f)) {
            val strokeWidth = 10.dp.toPx()
            val margin = strokeWidth / 2f
            val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
            val topLeft = Offset(margin, margin)
            drawArc(trackColor, 135f, 270f, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
            // A zero sweep is skipped so the round cap does not paint a dot on an empty gauge.
            if (totalPct > 0f) {
                drawArc(progressColor, 135f, 270f * totalPct, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
            }
        }
        if (isPremiumActivate) {
            Text(
                text = shown?.getTotalRounded()?.toString() ?: "-",
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.black),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.block_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
