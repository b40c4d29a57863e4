/*
 * Applies a new raw serving text to a deep copy of baseFood and passes it to updateFood with
 * saving enabled. Any exception is logged and not rethrown.
 */
package app.food

import android.util.Log
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Re-calculates a food's selectedNumberOfServing from the given serving text
 * and applies the updated copy.
 */
suspend fun FoodViewModel.recalculateServing(newServingRaw: String, user: User) {
    try {
        // The copy starts from baseFood, not food, so earlier edits are not carried over; a null
        // baseFood ends the call without effect.
        val foodNuevo = baseFood.value?.deepCopySerializable() as Food?
        if (foodNuevo == null) { return }

        foodNuevo.selectedNumberOfServingsRaw = newServingRaw
        updateFood(foodNuevo, save = true, user = user)
    } catch (e: Exception) {
        Log.e("FoodViewModel", "fail calculateNewSelectedNumberOfServingRaw", e)
    }
}
