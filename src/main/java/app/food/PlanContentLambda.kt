/*
 * Provides the Compose content drawn for AddFoodToMealFragment and picks what to draw from kind.
 * Kind 0 shows the food detail entry once the food is loaded. Kind 1 shows the food screen entry,
 * and any other kind shows the kind 1 content inside the app's dynamic theme.
 */
package app.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import app.calendar.selection.FoodScreenComposables
import app.compose3.foodDetailEntry
import app.fooddetail.FoodDetailCallback
import app.theme.AppTheme
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * ### @param host AddFoodToMealFragment
 * ### Content of [AddFoodToMealFragment]
 */


class PlanContentLambda(
    val host: AddFoodToMealFragment,
    val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // collectAsState subscribes to the food StateFlow, so this content recomposes when
                // the food changes. Nothing is drawn while the value is null.
                val food = host.foodViewModel.food.collectAsState().value
                if (food != null) {
                    val isServingsCreatedShown0 =
                        host.databaseViewModel.isServingsCreatedShown.observeAsState(false).value
                    println("isServingsCreatedShown0 ${isServingsCreatedShown0}")
                    foodDetailEntry(
                        ComposeParams(
                            fragment = host,
                            menuSharedViewModel = host.mMenuSharedViewModels,
                            planViewModel = host.mPlanViewmodel,
                            databaseViewModel = host.databaseViewModel
                        ),
                        food,
                        FoodDetailCallback(18, food, host)
                    )
                }
            }
            1 -> {
                // The !! on mUserViewModel throws NullPointerException if the host has not set it
                // yet.
                FoodScreenComposables.FoodDetailEntry(
                        host.foodViewModel,
                        host.mUserViewModel!!,
                        host.databaseViewModel)
            }
            else -> {
                AppTheme.DynamicTheme(
                        false,
                        false
                    ){
                        // A new instance with kind 1 is invoked inside the theme, and kind 1 never
                        // recurses, so the nesting stops after one level.
                        PlanContentLambda(host,1).invoke()
                   }
            }
        }
    }
}
