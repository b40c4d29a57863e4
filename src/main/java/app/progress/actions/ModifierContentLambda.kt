/*
 * Wraps a modifier, compose parameters, a meal and a callbacks object, so that invoking the
 * wrapper inside composition renders MealSection with exactly those four values.
 */
package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

internal class ModifierContentLambda(
    private val modifier: Modifier,
    private val composeParams: ComposeParams,
    private val meal: Meal,
    private val callbacks: CreatePriveRiaState
) {
    @Composable
    operator fun invoke() {
        MealSection(modifier, composeParams, meal, callbacks)
    }
}
