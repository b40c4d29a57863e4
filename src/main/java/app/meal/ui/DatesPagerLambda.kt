/*
 * Holds a pager's dates, state and params and, each time Compose invokes it with a composer, draws
 * MealCalendarUi.showPlanPager again with those same stored arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import java.time.LocalDate

class DatesPagerLambda(
    private val arrayListDates: List<LocalDate>,
    private val pagerState: PagerState,
    private val composeParams: ComposeParams,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The incoming flags are ignored; the stored changed value, with its lowest bit set, is
        // passed on instead.
        MealCalendarUi.showPlanPager(
            arrayListDates,
            pagerState,
            composeParams,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
