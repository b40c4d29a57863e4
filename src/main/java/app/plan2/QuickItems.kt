/*
 * Draws a quick-entry meal item through PlannerFoodItems.drawFoodItem, supplying only a name, a
 * calorie string and a fixed icon, with no title or portion line. The eaten flag is held locally
 * as checked, keyed on quickItem.isEaten, and is passed down as isEditable.
 */
package app.plan2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

object QuickItems {

    @Composable
    fun quickItemCard(quickItem: QuickItem,isSelected: Boolean, isEnabled: Boolean, user: User, onItemClick: (MealItem) -> Unit) {


        var checked by remember(quickItem.isEaten) {
            mutableStateOf(quickItem.isEaten)
        }

        val showKj = user.preferences?.metricPreferences?.isKj ?: false
        // Rounded to a whole number after the optional kJ conversion; when preferences are
        // missing, the value stays in kcal.
        val calories =
            if (showKj) app.util.UnitConverter.caloriesToKilojoules(quickItem.calories).roundToInt().toString()
            else quickItem.calories.roundToInt().toString()


        val showCalories = "${calories} ${user.preferences?.kcalLabel}"

        // An empty name is replaced by the localised quick item label.
        val name = quickItem.name.ifEmpty { stringResource(R.string.quick_item) }

        // A details click flips checked immediately, which drawFoodItem treats as an isEditable
        // change, and then forwards the item to the caller.
        PlannerFoodItems.drawFoodItem(
            mealItem =  quickItem,
            icon =  FallbackState(2131232093),
            mealTitle = null,
            subtitle = null,
            caloriesWithMetric = showCalories,
            name = name,
            isSelected = isSelected,
            isEnabled = isEnabled,
            isEditable = checked,
            weight = 28f,
            onItemClick = {},
            onDetailsClick = { item ->
                checked = !checked
                onItemClick.invoke(item)
            }
        )
    }


}
