/*
 * Maps a list entry to the text parts that label it, returning an ArrayList as Any?. In mode 0 the
 * value itself is a MealItem. In every other mode it is a FavoriteMealItem, and its wrapped
 * mealItem is labeled. A food yields its name, brand and the food text, plus a category when one
 * is found. A recipe yields its name and the recipe text, and any other item yields only its name.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The fragment is used only for its context, to resolve food categories. The two texts are
 * appended as type labels.
 */
class MealItemLabelMapper(
    private val databaseFragment: DatabaseFragment,
    private val recipeText: String,
    private val foodText: String,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * A null value, or a value of the wrong type for the mode, makes the cast throw instead of
     * returning null.
     */
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val item = value as MealItem
            when (item) {
                is Food -> {
                    // For example, a food "Oats" with brand "B1" and category "Cereal" yields
                    // ["Oats", "B1", foodText, "Cereal"]. Without a category it yields only the
                    // first three.
                    val category = item.fetchCategoryToShow(databaseFragment.requireContext())
                    if (category != null)
                        arrayListOf(item.name, item.brand, foodText, category)
                    else arrayListOf(item.name, item.brand, foodText)
                }
                is Recipe -> arrayListOf(item.name, recipeText)
                else -> arrayListOf(item.name)
            }
        }
        // Modes 1, 2 and the default branch build identical lists, so any mode other than 0
        // behaves alike.
        1 -> {
            val item = value as FavoriteMealItem
            when (item.mealItem) {
                is Food -> {
                    // The explicit `as Food` casts read mealItem through the wrapper after the
                    // `is` check instead of a smart-cast local.
                    val category =
                        (item.mealItem as Food).fetchCategoryToShow(databaseFragment.requireContext())
                    if (category != null)
                        arrayListOf(
                            (item.mealItem as Food).name,
                            (item.mealItem as Food).brand, foodText, category
                        )
                    else arrayListOf(
                        (item.mealItem as Food).name, (item.mealItem as Food).brand,
                        foodText
                    )
                }
                is Recipe -> arrayListOf((item.mealItem as Recipe).name, recipeText)
                else -> arrayListOf(item.mealItem.name)
            }
        }
        2 -> {
            val item = value as FavoriteMealItem
            when (item.mealItem) {
                is Food -> {
                    val category =
                        (item.mealItem as Food).fetchCategoryToShow(databaseFragment.requireContext())
                    if (category != null)
                        arrayListOf(
                            (item.mealItem as Food).name,
                            (item.mealItem as Food).brand, foodText, category
                        )
                    else arrayListOf(
                        (item.mealItem as Food).name, (item.mealItem as Food).brand,
                        foodText
                    )
                }
                is Recipe -> arrayListOf((item.mealItem as Recipe).name, recipeText)
                else -> arrayListOf(item.mealItem.name)
            }
        }
        else -> {
            val item = value as FavoriteMealItem
            when (item.mealItem) {
                is Food -> {
                    val category =
                        (item.mealItem as Food).fetchCategoryToShow(databaseFragment.requireContext())
                    if (category != null)
                        arrayListOf(
                            (item.mealItem as Food).name,
                            (item.mealItem as Food).brand, foodText, category
                        )
                    else arrayListOf(
                        (item.mealItem as Food).name, (item.mealItem as Food).brand,
                        foodText
                    )
                }
                is Recipe -> arrayListOf((item.mealItem as Recipe).name, recipeText)
                else -> arrayListOf(item.mealItem.name)
            }
        }
    }
}
