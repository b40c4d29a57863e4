/*
 * Emits a view and layout pair into the view model's pairFlow.
 */
package app.plan.coroutines

import android.view.View
import android.widget.LinearLayout

suspend fun setPair(viewModel: PlanViewModel, pair: Pair<View, LinearLayout>) {
    viewModel.pairFlow.emit(pair)
}
