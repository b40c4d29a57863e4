/*
 * Suspend lambda that hides the soft keyboard if a controller exists, waits 250 ms, then reads the
 * weight field and reports it as a CaloriesState, converting ounces to grams for imperial users.
 */
package app.recipe.editor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.util.normalizeNumber as normalizeNumberInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class WeightConversionLambda(
    val keyboardController : SoftwareKeyboardController?,
    val user : User,
    val onResult : (CaloriesState) -> Unit,
    val weightState : MutableState<TextFieldValue>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope : CoroutineScope) {

        keyboardController?.hide()
        delay(250)

        // Text that still fails to parse after normalizing becomes 0.0. Imperial ounces are
        // divided by 0.035274, so 10 oz becomes about 283.5 g.
        val newWeight: Double = if (
            user.preferences?.metricPreferences?.isImperialMassVolume == true) {
            (normalizeNumberInput(weightState.value.text).toDoubleOrNull() ?: 0.0) / 0.035274 // oz -> g
        } else {
            normalizeNumberInput(weightState.value.text).toDoubleOrNull() ?: 0.0
        }

        onResult(
            CaloriesState(newWeight)
        )
    }
}
