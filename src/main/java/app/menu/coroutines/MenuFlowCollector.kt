/*
 * Collects dailyRecordViewModel.ratingPair into a MenuActivityCollector built from the activity
 * and 0, suspending until collection ends.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class MenuFlowCollector(
  private val activity: MenuActivity
) {
  suspend operator fun invoke() {
    activity.dailyRecordViewModel.ratingPair.collect(
      MenuActivityCollector(activity, 0)
    )
  }
}
