package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/**
 * The consumed calories ([consumedCalories], in kJ when [isKJ]) over a bar split into carbs ([color]),
 * protein ([proteinCal]) and fat ([fatCal]). Guess from CaloriesLabel's arguments alone: the three
 * parts weigh [internalPacket] (the rest up to 100 when null), [externalSession] and [pseudoPhase];
 * [width] is the bar's width in pixels, [barWidth] its height and [lineWidth] the gap between parts
 * (in dp); [metratonSize] and [fontSize] are the number's and the unit's sizes (sp); the text starts
 * at the left when [left], else it is centred; a transparent background leaves the bar's track clear.
 */
@Composable
fun CaloriesProgressBar(
    color: Color,
    width: Float,
    metratonSize: Float,
    lineWidth: Float,
    unit: String,
    modifier: Modifier = Modifier,
    fontSize: Float,
    barWidth: Float,
    isBackgroundTransparent: Boolean,
    isKJ: Boolean,
    isBig: Boolean,
    consumedCalories: Int,
    proteinCal: Color,
    fatCal: Color,
    left: Boolean,
    internalPacket: Int?,
    externalSession: Int,
    pseudoPhase: Int,
) {
    val value = if (isKJ) (consumedCalories * 4.184).roundToInt() else consumedCalories
    val barWidthDp = with(LocalDensity.current) { width.toDp() }
    val parts = listOf(
        color to (internalPacket ?: (100 - externalSession - pseudoPhase)).coerceAtLeast(0),
        proteinCal to externalSession.coerceAtLeast(0),
        fatCal to pseudoPhase.coerceAtLeast(0),
    ).filter { it.second > 0 }
    Column(
        modifier = modifier,
        horizontalAlignment = if (left) Alignment.Start else Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                value.toString(),
                fontSize = metratonSize.sp,
                fontWeight = if (isBig) FontWeight.Bold else FontWeight.Medium,
            )
            Spacer(Modifier.width(4.dp))
            Text(unit, fontSize = fontSize.sp)
        }
        Spacer(Modifier.height(8.dp))
        Box(
            Modifier
                .width(barWidthDp)
                .height(barWidth.dp)
                .clip(RoundedCornerShape(50))
                .background(if (isBackgroundTransparent) Color.Transparent else Color.LightGray.copy(alpha = 0.3f)),
        ) {
            Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(lineWidth.dp)) {
                parts.forEach { (partColor, weight) ->
                    Box(Modifier.weight(weight.toFloat()).fillMaxHeight().background(partColor))
                }
            }
        }
    }
}
