package app.mealplan

import androidx.annotation.ColorRes
import app.meal.CategoryLabel
import com.dalrivo.technologies.Draleto.R

/**
 * The builder day's status (DailyRecord.statusMealProgressMealPlanBuilder: 1 every meal has items,
 * 0 some do, -1 none do) with the colour of its calorie progress bar.
 * Guess: a complete day shows green as the bar's default does, an incomplete one the warning colour.
 */
enum class DayStatusLabel(val caption: Int, @ColorRes val colorRes: Int) {
    COMPLETE(1, R.color.green),
    PARTIAL(0, R.color.warning_color),
    EMPTY(-1, R.color.warning_color),
}

/** The label of the builder day status [caption], or null for a status that has none. */
fun CategoryLabel.fromCaption(caption: Int): DayStatusLabel? =
    DayStatusLabel.entries.firstOrNull { it.caption == caption }
