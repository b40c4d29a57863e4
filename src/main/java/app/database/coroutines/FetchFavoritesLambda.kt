/*
 * Loads the favorite meal items off the main thread and publishes them in two forms. The raw list
 * goes to the favoriteMealItems LiveData, and a list of MealItemFavorites keys replaces the
 * contents of favoriteItems. On failure an empty list is posted and the failure is recorded.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MealItemFavorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DatabaseViewModel.fetchFavorites() {
    // Only the repository call runs on Dispatchers.IO; the branches below run back on the caller's
    // context, and postValue is used so the LiveData update is safe from there.
    when(val response = withContext(Dispatchers.IO) {
        refreshSuspend()
    }){
        is Response.Error -> {
            favoriteMealItems.postValue(arrayListOf())

            registerFailureInCrashlytics(response.failure,"Databaseviewmodel","fail fetchFavoritesMealItems")
        }
        is Response.Success<*> -> {
            favoriteMealItems.postValue(response.data as ArrayList<FavoriteMealItem>? ?: arrayListOf())
            favoriteItems.apply {
                clear()
                addAll((response.data as ArrayList<FavoriteMealItem>?)?.map { userMealItem ->
                    val mealItemOld = userMealItem.mealItem
                    // A Food with objectId 7 and name Oats is keyed "7_Oats" with a null
                    // allowPublic. A Recipe keeps its bare objectId and its allowPublic. Any other
                    // type becomes an entry of empty strings.
                    when(mealItemOld) {
                        is Food -> MealItemFavorites("${mealItemOld.objectId}_${mealItemOld.name}",mealItemOld.firestoreId?:"",null)
                        is Recipe -> MealItemFavorites(mealItemOld.objectId,mealItemOld.firestoreId?:"",mealItemOld.allowPublic)
                        else -> MealItemFavorites("","",null)
                    }
                } ?: arrayListOf())
            }
        }
    }

}
