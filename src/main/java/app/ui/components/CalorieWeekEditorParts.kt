package app.ui.components

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import app.calendar.pager2.PagerContent
import app.calorie.CalorieMacroEvent
import app.calorie.CalorieMacroUiState
import app.calorie.CaloriePlan
import app.format.ToastController
import app.permission.GatedHapticFeedback

/**
 * One page of the cycling week editor's day pager: PagerContent kind 0 (the day's
 * MacroSummaryCard), built with the page's arguments in the order PagerContent takes them
 * (items = the week, defaultItem = the selected day's plan, state, listener = the screen's scroll
 * state, onPage = the event sink, selectedState = the focused plan, scrollState = the haptics,
 * config = the toast, context, scaleState = the chart's preview plans).
 */
@Composable
fun DayPlanPage(
    page: Int,
    weekPlans: List<CaloriePlan>,
    selectedPlan: CaloriePlan,
    uiState: CalorieMacroUiState,
    scrollState: ScrollState,
    onEvent: (CalorieMacroEvent) -> Unit,
    focusedPlan: MutableState<CaloriePlan?>,
    screenHelper: GatedHapticFeedback,
    toastController: ToastController,
    context: Context,
    previewPlans: MutableState<List<CaloriePlan>?>
) {
    PagerContent(
        weekPlans, selectedPlan, uiState, scrollState, onEvent, focusedPlan, screenHelper,
        toastController, context, previewPlans, 0
    ).invoke(Unit, page)
}

/** The week editor's haptics (PagerContent kind 0 reads them as a GatedHapticFeedback): silent while vibration is off. */
@Composable
fun rememberPlanScreenHelper(): GatedHapticFeedback {
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    return remember(context, haptics) { GatedHapticFeedback(context, haptics) }
}

/** Where a [TriangleIndicator]'s tip points. */
enum class TriangleDirection { UP, DOWN }

/**
 * A small filled triangle (the week chart's mark under the selected day), tip towards [direction],
 * corners rounded by [cornerRadius] (guess: the chart passes its 1.5 dp segment gap here).
 */
@Composable
fun TriangleIndicator(modifier: Modifier, color: Color, direction: TriangleDirection, cornerRadius: Dp) {
    Canvas(modifier) {
        val path = Path().apply {
            if (direction == TriangleDirection.UP) {
                moveTo(size.width / 2f, 0f)
                lineTo(size.width, size.height)
                lineTo(0f, size.height)
            } else {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2f, size.height)
            }
            close()
        }
        drawPath(path, color, style = Fill)
        if (cornerRadius.toPx() > 0f) {
            // Rounds the corners by stroking the outline with a rounded path effect.
            drawPath(
                path,
                color,
                style = androidx.compose.ui.graphics.drawscope.Stroke(
                    width = cornerRadius.toPx(),
                    pathEffect = PathEffect.cornerPathEffect(cornerRadius.toPx())
                )
            )
        }
    }
}
