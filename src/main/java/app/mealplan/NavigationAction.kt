/*
 * Runs one navigation step for an ActivityHostFragment as a no-argument function, chosen by
 * action. Action 0 only resets flags on the fragment and its meal plan view model. Actions 1 and 2
 * open ProfilePlanActivity on the calorie settings view, and 3 or any higher value open it on the
 * food selection menu. Each launch goes through the fragment's activityResultLauncher, so the
 * result returns to that launcher's callback.
 */
package app.mealplan

import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity

/**
 * Acciones de ActivityHostFragment; `action` elige cuál se ejecuta (la mayoría abre
 * ProfilePlanActivity con la vista indicada en "openView").
 */
class NavigationAction(val fragment: ActivityHostFragment, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> with(fragment) {
                mealPlanBuilderViewModel.isInitialized = true
                isRefreshPending = false
                mealPlanBuilderViewModel.cachedFlag = false
            }
            1 -> with(fragment) {            // ajustes de calorías
                // The plan card loading state is cleared before launching; action 2 opens the same
                // view without clearing it.
                planCardViewModel.value.setLoading(false)
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when this runs.
                Intent(requireActivity(), ProfilePlanActivity::class.java).apply {
                    putExtra("openView", "caloriesSettings")
                    activityResultLauncher.launch(this)
                }
            }
            2 -> with(fragment) {

                Intent(requireActivity(), ProfilePlanActivity::class.java).apply {
                    putExtra("openView", "caloriesSettings")
                    activityResultLauncher.launch(this)
                }
            }
            3 -> with(fragment) {           //selectFoodMenu

                planCardViewModel.value.setLoading(false)

                // The shared view model is told about selectFoodsMenu before the activity is
                // started with the same extra.
                mMenuSharedViewModels.openView("selectFoodsMenu")

                Intent(requireActivity(), ProfilePlanActivity::class.java).apply {
                    putExtra("openView", "selectFoodsMenu")
                    activityResultLauncher.launch(this)
                }
            }
            else -> with(fragment) {           //selectFoodMenu

                planCardViewModel.value.setLoading(false)
                mMenuSharedViewModels.openView("selectFoodsMenu")
                Intent(requireActivity(), ProfilePlanActivity::class.java).apply {
                    putExtra("openView", "selectFoodsMenu")
                    activityResultLauncher.launch(this)
                }
            }
        }
    }
}
