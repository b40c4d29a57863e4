package app.meal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.calories.ConfigurePlanViewModel
import app.meal.ui2.PlannerDeferredAction
import app.plan.coroutines.PlanViewModel
import app.planner.EditUiState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Guess: the edit-plan content in the compiled form PlanEditLambda calls; shows the user's name and
 * a button that runs [callbacks].
 */
@Suppress("UNUSED_PARAMETER")
fun EditPlanContent(
    planViewModel: PlanViewModel,
    configurationPlanViewModel: ConfigurePlanViewModel,
    editUiState: EditUiState,
    user: User,
    dailyRecords: List<*>,
    callbacks: PlannerDeferredAction,
    composer: Composer?,
    changed: Int,
) {
    (@Composable {
        Column {
            Text(user.name)
            TextButton(onClick = callbacks) { Text(stringResource(R.string.accept)) }
        }
    } as (Composer, Int) -> Unit)(composer!!, 0)
}
