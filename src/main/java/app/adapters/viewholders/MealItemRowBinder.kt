package app.adapters.viewholders

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.databinding.FragmentBinding
import app.migrations.AppPreferences
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlin.math.roundToInt

/**
 * Fills a food row (meal_item_food_row) with [item] the way MealItemAdapter2 shows its meal items:
 * the name, the brand of a food or the recipe label, the category icon and the energy in the
 * user's unit (kcal or kJ). Used by the database tab's recent-foods and favourites lists.
 */
internal fun bindMealItemRow(binding: FragmentBinding, item: MealItem, context: Context, preferences: AppPreferences, country: String) {
    val title = binding.title as TextView
    val subtitle = binding.subtitle as TextView
    val portion = binding.portion as TextView
    val energy = binding.energy as TextView
    val image = binding.image as ImageView
    setVisibleOrGone(portion, false)
    val calories = when (item) {
        is Food -> {
            title.text = item.name
            setVisibleOrGone(subtitle, item.brand.isNotEmpty())
            subtitle.text = item.brand
            image.setImageResource(item.fetchIconResourceCategoryV2(context))
            item.fetchNutritionLabelCalculated().calories
        }
        is Recipe -> {
            title.text = item.name
            setVisibleOrGone(subtitle, true)
            subtitle.text = context.getString(2132082717)
            image.setImageResource(item.fetchIconCategoryResourceName())
            item.fetchNutritionLabelCalculated(item.updatingFoodValuesByRecipeServingAndNumberOfServings()).calories
        }
        is QuickItem -> {
            // An empty name falls back to the same string resource as the search list.
            title.text = item.name.ifEmpty { context.getString(2132087002) }
            setVisibleOrGone(subtitle, false)
            item.calories
        }
        else -> {
            title.text = item.name
            setVisibleOrGone(subtitle, false)
            0.0
        }
    }
    val shown = if (preferences.fetchEnergeticForMealItem()) {
        app.util.UnitConverter.caloriesToKilojoules(calories).roundToInt()
    } else {
        calories.roundToInt()
    }
    energy.text = "$shown ${preferences.fetchEnergetic(country, context)}"
}
