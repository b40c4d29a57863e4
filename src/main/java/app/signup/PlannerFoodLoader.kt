/*
 * Reads the planner foods from the meal repository's DAO and turns each into a
 * PlannerFoodRecyclerItem named in a requested language. Foods are sorted by orderSelected, and
 * each item's name and tropicalized name come from the food's localized name entries. Other
 * exceptions become a Response through ResponseFactory.fromException.
 */
package app.signup

import android.util.Log
import app.core.ResponseFactory
import app.migrations.AppPreferences
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import javax.inject.Inject

class PlannerFoodLoader @Inject constructor(
    userRepository: UserRepository2,
    private val repository: MealRepository,
    private val sharedPreferencesDraleto: AppPreferences,
    // Inyectamos AppPreferences para acceder al idioma del usuario
) {
    suspend fun loadPlannerFoods(language: String): Response<List<PlannerFoodRecyclerItem>> =
        try {
            // A DAO failure is swallowed here, so the result is Success with an empty list rather
            // than an error.
            val foods = try {
                repository.plannerFoodDao.getPlannerFoods()
            } catch (e: Exception) {
                emptyList<LocalizedPlannerFood>()
            }
            // Items come out in ascending orderSelected, which is also copied into the item.
            val foodSorted = foods.sortedBy {
                it.orderSelected
            }
            val plannerFoodItems = foodSorted.map { food ->
                val names = food.name.find { it.language.lowercase() == language.lowercase() }

                // The two unnamed arguments are passed by position as null and false. With no
                // match in either language, name and tropicalizedName are empty strings, and
                // tropicalizedName has no app-language fallback.
                PlannerFoodRecyclerItem(
                    firebaseID = food.firestoreDocId,
                    // Si no hay nombre en el idioma pedido, se usa el del idioma de la app
                    name = names?.name
                        ?: food.name.find { it.language == this.sharedPreferencesDraleto.getAppLanguage() }?.name
                        ?: "",
                    tropicalizedName = names?.tropicalizedName ?: "",
                    null,
                    iconURL = food.iconURL,
                    macroType = food.macroType,
                    plannerCategory = food.plannerCategory,
                    false,
                    orderSelected = food.orderSelected
                )
            }
            Log.d("PLANNERFOOD-DEBUG", "planner Foods ${plannerFoodItems.map { it.name }} language $language ")
            Response.Success(plannerFoodItems)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
}
