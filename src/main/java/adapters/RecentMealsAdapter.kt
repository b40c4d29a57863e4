package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.viewholders.MealViewHolder
import app.databinding.FragmentBinding
import app.migrations.AppPreferences
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlin.math.roundToInt

/**
 * The database tab's recent meals (DatabaseViewModel.liveDataRecentMeals, the first entries up to
 * the tab's limit; DatabaseObserver refills [items] in place). Each row is a [MealViewHolder], whose
 * tap opens the meal on the add-to-plan sheet: the meal type's name, the names of its items and
 * their energy in the user's unit.
 */
class RecentMealsAdapter(
    val context: Context,
    var user: User,
    val fragment: DatabaseFragment,
    val country: String,
) : RecyclerView.Adapter<MealViewHolder>() {

    val items = ArrayList<Any>()

    private val preferences by lazy { AppPreferences(context) }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealViewHolder =
        MealViewHolder(this, FragmentBinding.inflate(LayoutInflater.from(context), parent), fragment)

    override fun onBindViewHolder(holder: MealViewHolder, position: Int) {
        val meal = items[position] as Meal
        holder.meal = meal
        val binding = holder.binding
        val mealItems = meal.fetchMealItems()
        (binding.title as TextView).text = meal.mealTypeModel.name
        val subtitle = binding.subtitle as TextView
        subtitle.text = mealItems.joinToString(", ") { it.name }
        setVisibleOrGone(subtitle, mealItems.isNotEmpty())
        setVisibleOrGone(binding.portion, false)
        val calories = mealItems.sumOf { item ->
            when (item) {
                is Recipe -> item.fetchNutritionLabelCalculated(item.updatingFoodValuesByRecipeServingAndNumberOfServings()).calories
                is Food -> item.fetchNutritionLabelCalculated().calories
                is QuickItem -> item.calories
                else -> 0.0
            }
        }
        val shown = if (preferences.fetchEnergeticForMealItem()) {
            app.util.UnitConverter.caloriesToKilojoules(calories).roundToInt()
        } else {
            calories.roundToInt()
        }
        (binding.energy as TextView).text = "$shown ${preferences.fetchEnergetic(country, context)}"
    }
}
