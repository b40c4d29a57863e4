package app.plan2

import android.text.Html
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

/**
 * The food card in the compiled form MealItemContent calls (FoodViews.AxisLabelFunction(arguments,
 * composer, changed)), as [PlannerFoodViews] and [QuickItemViews] run theirs.
 */
@Suppress("UNCHECKED_CAST")
object FoodViews {

    /** MealItemContent's food row: the card with its selected and enabled flags and its click. */
    @JvmStatic
    fun AxisLabelFunction(
        food: Food,
        user: User,
        isSelected: Boolean,
        isEnabled: Boolean,
        onItemClick: Function1<Any?, Unit>,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            foodCard(food, user, isSelected, isEnabled, onItemClick)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /**
     * Guess: the food's row drawn as the planner food's (PlannerFoodItems.plannerFoodCard): its name,
     * brand, main portion, calories in the user's unit and its own icon; a tap toggles the eaten mark
     * and hands the food on.
     */
    @Composable
    fun foodCard(food: Food, user: User, isSelected: Boolean, isEnabled: Boolean, onItemClick: (MealItem) -> Unit) {
        val context = LocalContext.current
        val showKj = user.preferences?.metricPreferences?.isKj ?: false
        val imperialMassVolume = user.preferences?.metricPreferences?.isImperialMassVolume ?: false
        var checked by remember(food.isEaten) { mutableStateOf(food.isEaten) }
        val kcal = remember(food) { food.fetchNutritionLabelCalculated(null).calories }
        val shownCalories = (if (showKj) app.util.UnitConverter.caloriesToKilojoules(kcal) else kcal).roundToInt().toString()
        val subtitle = remember(food, imperialMassVolume, isSelected) {
            Html.fromHtml(food.generateNumberForMainPortion(imperialMassVolume, isSelected), Html.FROM_HTML_MODE_LEGACY).toString()
        }
        PlannerFoodItems.drawFoodItem(
            mealItem = food,
            icon = FallbackState(food.getIconPathResource(context)),
            mealTitle = food.fetchBrandToShow,
            subtitle = subtitle,
            caloriesWithMetric = "$shownCalories ${user.preferences?.kcalLabel ?: "kcal"}",
            name = food.name,
            isSelected = isSelected,
            isEnabled = isEnabled,
            isEditable = checked,
            onItemClick = {},
            onDetailsClick = { item ->
                checked = !checked
                onItemClick.invoke(item)
            }
        )
    }
}
