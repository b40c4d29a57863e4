package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.actions.DayCellBox
import app.taldaria.SharePlanViewModel
import java.util.Date

/**
 * One day of the share-plan calendar (MealDayItem) in the compiled (composer, changed) call form:
 * [dayString] on [modifier], the cell's shape for its place in the selection, coloured as the meal
 * suggestion sheet's day ([DayCellBox], without its suggested-day dot). Guess: [viewModel] and
 * [isPast] add nothing here, as the cell's modifier already fades days past the share window.
 */
@Suppress("UNUSED_PARAMETER")
fun DayCell(
    date: Date,
    isSelected: Boolean,
    modifier: Modifier,
    dayString: String,
    viewModel: SharePlanViewModel,
    isPast: Boolean,
    composer: Composer,
    changed: Int,
) = (@Composable { DayCellBox(null, date, isSelected, modifier, dayString) } as (Composer, Int) -> Unit)(composer, 0)
