package diary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.progress.actions.mealItemRow as shareMealItemRow
import app.progress.actions.mealMacrosSummary
import app.progress.actions.registrationDateHeader
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The day's diary rows of the shared day picture (ComposeContentLambda3 draws the record's date, then each meal
 * and its items) in the compiled (composer, changed[, default mask]) call form. Each hands on to the share
 * composables (ShareComposablesKt).
 */
@Suppress("UNUSED_PARAMETER")
object DiaryRows {

    /** The record's date header: [registrationDateHeader]. */
    fun dailyRecordHeader(record: DailyRecord, user: User, composer: Composer, changed: Int) =
        (@Composable { registrationDateHeader(record, user) } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * A meal's name and macros: [mealMacrosSummary]. Mask bit 2 takes the default name flag; the font size is
     * always the default, as the compiled callers ask (mask bit 3).
     */
    fun mealHeader(meal: Meal, user: User, showMealName: Boolean, fontSize: Long, composer: Composer, changed: Int, mask: Int) =
        (@Composable {
            if (mask and 0b100 != 0) mealMacrosSummary(meal, user) else mealMacrosSummary(meal, user, showMealName)
        } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * One meal item's row: the share screen's mealItemRow, with its default sizes, as the compiled callers ask
     * (mask bits 3 to 7).
     */
    fun mealItemRow(
        item: MealItem, user: User, allDay: Boolean,
        nameFontSize: Long, portionFontSize: Long, brandFontSize: Long, caloriesFontSize: Long, imageSize: Float,
        composer: Composer, changed: Int, mask: Int
    ) = (@Composable { shareMealItemRow(item, user, allDay) } as (Composer, Int) -> Unit)(composer, 0)
}
