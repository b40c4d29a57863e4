package app.progress.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.actions.background
import app.taldaria.SharePlanViewModel

/**
 * The header MealListContent adds before each group's week rows (MealDayItem) in the records
 * sheet's calendar: the group's [mealKey] (the month the weeks belong to) as a title on the sheet's
 * packed [backgroundColor]. Guess: drawn as CalendarHeaderFor draws the same header of
 * CalendarListBuilder's grouped layout; [viewModel] and [kind] are not read.
 */
class MealHeaderItem(
    val viewModel: SharePlanViewModel,
    val backgroundColor: Long,
    val mealKey: String,
    val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        (@Composable {
            Text(
                text = mealKey,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RectangleShape)
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
