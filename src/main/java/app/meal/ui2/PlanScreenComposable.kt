/*
 * Stateless wrapper that passes every parameter unchanged to PainterResources.PlanHeader,
 * including the calendar, profile and three-dots click handlers; the three-dots handler receives
 * an IntRect.
 */
package app.meal.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntRect
import app.header.PlanHeaderContent

@Composable
internal fun PlanScreenComposable(
    viewModelState: PlanHeaderUi,
    scale: Float,
    content: PlanHeaderContent,
    onCalendarClick: () -> Unit,
    onProfileClick: () -> Unit,
    onThreeDotsClick: (IntRect) -> Unit,
) {
    app.painter.PainterResources.PlanHeader(
        viewModelState = viewModelState,
        scale = scale,
        content = content,
        onCalendarClick = onCalendarClick,
        onProfileClick = onProfileClick,
        onThreeDotsClick = onThreeDotsClick,
    )
}
