/*
 * Turns a cooking-method key into a localized label, then emits it on cookingLabelFlow and copies
 * it into the UI state.
 */
package app.food

import android.content.Context
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.flow.update

suspend fun FoodViewModel.resolveCookingMethodLabelAction(methodKey: String, applicationContext: Context) {

    // Keys match exactly and case-sensitively, so "raw" returns early.
    val resId: Int = when (methodKey) {
        "Raw" -> R.string.Crudo
        "Boiled" -> R.string.Hervido
        else -> return // Si no encaja con los conocidos, no hacemos nada
    }

    val textCooking = applicationContext.getString(resId)
    cookingLabelFlow.emit(textCooking)

    _uiState.update {
        it.copy(
            selectedCookingStateText = textCooking,
        )
    }

}
