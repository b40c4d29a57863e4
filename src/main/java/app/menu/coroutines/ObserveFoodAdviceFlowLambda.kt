/*
 * Collects the show-food-advice flow and adds a new FoodAdvice view to the activity's root for
 * each true value, so repeated true values add one view each.
 */
package app.menu.coroutines

import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

suspend fun observeFoodAdviceFlow(activity: MenuActivity) {
    activity.dailyRecordViewModel.showFoodAdvice.collect { show ->
        if (show) {
            (activity.binding.root as ViewGroup).addView(
                FoodAdvice(
                    activity,
                    null
                )
            )
        }
    }
}
