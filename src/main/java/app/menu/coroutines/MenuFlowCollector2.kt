/*
 * Collects the plan view model's mealFilterType flow only while the activity is at least STARTED,
 * pausing below it, and hands each value to a MenuActivityCollector built with mode 16.
 */
package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.CoroutineScope

suspend fun ParallelTask_MenuFlowCollector2(coroutineScope: CoroutineScope, context: MenuActivity){
    context.planViewModel.mealFilterType.flowWithLifecycle(context.lifecycle,
        Lifecycle.State.STARTED)
        .collect(MenuActivityCollector(coroutineScope, context, 16))
}
