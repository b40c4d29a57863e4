package macros

import android.content.Context
import com.dalrivo.technologies.Draleto.R

/**
 * The minimum number of foods to keep checked in one planner food group and the group's title, for
 * the food-preferences screen (InitialOnboardingFoodDataUserFragment raises a group's header alert
 * while fewer are checked). [groupIndex] is the header index: 0 proteins, 1 carbs, 2 fats, 3 dairy
 * and beverages, 4 fruits. Guess: one food per group, as the planner's minimum-selection warning
 * says, and two fats for a Keto diet ([macrotype] "Keto"), as the Keto fats rule of the food lists
 * asks; [isOnboarding] changes nothing that the tree shows.
 */
@Suppress("UNUSED_PARAMETER")
fun Context.getMacrotypeLabel(macrotype: String, groupIndex: Int, isOnboarding: Boolean): Pair<Int, String> {
    val minimum = if (macrotype == "Keto" && groupIndex == 2) 2 else 1
    val title = when (groupIndex) {
        0 -> getString(R.string.proteins_planner)
        1 -> getString(R.string.carbs_planner)
        2 -> getString(R.string.fats_planner)
        3 -> getString(R.string.dairy_and_beverages_header)
        else -> getString(R.string.fruits_planner)
    }
    return minimum to title
}
