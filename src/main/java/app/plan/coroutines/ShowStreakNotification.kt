/*
 * Posts the streak notification data to the view model's LiveData, and sets streakVisible to true
 * when the data marks the notification as not visible.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakNotificationData

fun ShowStreakNotification(it: StreakNotificationData, viewModel: PlanViewModel) {
    Log.d("showNotificationStreak2", "---------------------------")
    Log.d("showNotificationStreak2", "setNotificationStreakVisible: $it")
    viewModel.streakNotificationLiveData.postValue(
        it
    )
    if (!it.isNotificationStreakVisible) {
        viewModel.streakVisible.value = true
    }
}
