/*
 * Passes a meal-item click to the adapter's listener, but only when a current record exists and
 * the selected date passes the start-of-day comparison against today. Every kind branch runs the
 * same check.
 */
package app.compose

import android.view.View
import app.notifications4.toStartOfDay
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter

/**CLICK LISTENERS*/
class MealItemClickListener(val owner: PlanAdapter, val mealItemAdapter: MealItemAdapter, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            0->{if (owner.viewModel.currentRecordFlow.value != null) {
                // selectedDate.value!! throws if no date is set. A result of zero or more lets the
                // click through. A null listener drops the click silently.
                if (owner.viewModel.selectedDate.value!!.toStartOfDay()
                        .compareToToday() >= 0
                ) owner.listener?.onMealItemClicked(mealItemAdapter.mealItem)
            }}
            1->{if (owner.viewModel.currentRecordFlow.value != null) {
                if (owner.viewModel.selectedDate.value!!.toStartOfDay()
                        .compareToToday() >= 0
                ) owner.listener?.onMealItemClicked(mealItemAdapter.mealItem)
            }}
            2->{if (owner.viewModel.currentRecordFlow.value != null) {
                if (owner.viewModel.selectedDate.value!!.toStartOfDay()
                        .compareToToday() >= 0
                ) owner.listener?.onMealItemClicked(mealItemAdapter.mealItem)
            }}
            else->{if (owner.viewModel.currentRecordFlow.value != null) {
                if (owner.viewModel.selectedDate.value!!.toStartOfDay()
                        .compareToToday() >= 0
                ) owner.listener?.onMealItemClicked(mealItemAdapter.mealItem)
            }}
        }
    }
}
