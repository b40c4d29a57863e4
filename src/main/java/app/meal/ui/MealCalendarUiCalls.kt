package app.meal.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.time.LocalDate

/**
 * The meal calendar composables of MealCalendarUi.kt as their callers use them in compiled form (ComposeActionLambda
 * variant 2, DatesPagerLambda): through this name, with the composer and its change word. Each one hands on to the
 * file's function, composed afresh (change word 0).
 */
object MealCalendarUi {

    /** [showDayCell]; the date must be given (the composable takes it non-null). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDayCell(
        modifier: Modifier,
        dailyRecord: DailyRecord?,
        date: LocalDate?,
        isCurrentMonth: Boolean,
        isSelected: Boolean,
        onDateClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        app.meal.ui.showDayCell(modifier, dailyRecord, date!!, isCurrentMonth, isSelected, onDateClick)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** [showPlanPager]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showPlanPager(
        arrayListDates: List<LocalDate>,
        pagerState: PagerState,
        composeParams: ComposeParams,
        composer: Composer,
        changed: Int,
    ) = (@Composable { app.meal.ui.showPlanPager(arrayListDates, pagerState, composeParams) } as (Composer, Int) -> Unit)(composer, 0)
}
