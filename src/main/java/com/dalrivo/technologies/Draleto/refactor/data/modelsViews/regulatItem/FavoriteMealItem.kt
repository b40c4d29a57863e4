/*
 * Turns a Firestore favorites document into a FavoriteMealItem that holds a Food or a Recipe,
 * along with its saved date and last planner date. The fields decide the kind: with no "alimentos"
 * field it is a food; otherwise a "clase" containing "plato" yields null, and anything else is a
 * recipe. Any exception during parsing also yields null.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.google.firebase.firestore.DocumentSnapshot
import android.content.Context
import androidx.annotation.Keep
import app.migrations.AppPreferences
import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

@Keep
data class FavoriteMealItem(
    val mealItem: MealItem,
    val creationDate: Date?,
    val lastEntryInPlannerDate: Date?
) {
    companion object {
        fun fetchFavoriteMealItem(
            documentSnapshot: DocumentSnapshot,
            user: User,
            context: Context,
            isFromRechanges: Boolean,
            sharedPreferencesDraleto: AppPreferences
        ): FavoriteMealItem? {
            return try {
                // The favorites save date wins, and the older creation key is read only when it is
                // absent; a value that is not a Timestamp becomes null rather than throwing.
                val creationDate = (documentSnapshot["savedInFavoritesDate"] ?: documentSnapshot["fechaCreacionAlimento"]) as? Timestamp
                val lastEntryInPlannerDate = documentSnapshot["lastEntryInPlannerDate"] as? Timestamp

                // A document without an "alimentos" key, for example a single product, takes the
                // food branch.
                val isFood = !documentSnapshot.contains("alimentos")
                if (isFood) {
                    // Es food
                    val mealItem = Food.fetchFoodWithDocumentSnapshot(documentSnapshot, user.height)
                    // The food's servings are filled in for this user before it is wrapped.
                    mealItem.fetchListServingFromGeneralSearchV2(user, context)
                    FavoriteMealItem(mealItem, creationDate?.toDate(), lastEntryInPlannerDate?.toDate())
                } else {
                    // The match ignores case, so "Plato" counts too; a missing "clase" counts as
                    // not a plato.
                    val isPlato = documentSnapshot["clase"]?.toString()?.contains("plato", true) ?: false
                    if (!isPlato) {
                        // Es receta
                        val mealItem = Recipe.fetchRecipeWithDocumentSnapshot(
                            documentSnapshot,
                            true,
                            isFromRechanges,
                            sharedPreferencesDraleto.prefs.getBoolean("validateFavoriteServingFetch", true)
                        )
                        FavoriteMealItem(mealItem, creationDate?.toDate(), lastEntryInPlannerDate?.toDate())
                    } else null
                }
            } catch (e: Exception) {
                // Callers must treat null as skip, since parse failures and plato documents both
                // end up here.
                e.printStackTrace()
                null
            }
        }
    }
}
