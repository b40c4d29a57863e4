package app.plan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.menu.coroutines.MenuViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * StreakScreens.WeeklyStreakScreen in its compiled form, under the names PlanContentLambda passes:
 * (daily records, plan view model, menu view model, dialog open, movement x, onDismiss, composer,
 * changed, defaults mask). Bit 4 of [padding] (the defaults mask) leaves movementX at its default -1f.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun WeeklyStreakScreen(
    items: List<*>,
    planViewModel: PlanViewModel,
    menuSharedViewModel: MenuViewModel,
    enabled: Boolean,
    strokeWidth: Float,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
    padding: Int,
) {
    (@Composable {
        StreakScreens.WeeklyStreakScreen(
            dailyRecords = items as List<DailyRecord>,
            planViewModel = planViewModel,
            menuSharedViewModel = menuSharedViewModel,
            isDialogOpen = enabled,
            movementX = if (padding and 16 != 0) -1f else strokeWidth,
            onDismiss = onDismiss,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
