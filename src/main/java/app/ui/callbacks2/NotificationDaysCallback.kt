/*
 * Receives a newly chosen set of weekdays for a reminder and writes it into the preferences object
 * held by notificationState. It mirrors the same set into daysSelected, then asks the notification
 * view model to persist the updated preferences.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WeightNotificationPreferences

class NotificationDaysCallback(
    private val isWeight: Int,
    private val notificationState: MutableState<Any?>,
    private val daysSelected: MutableState<ArrayList<Int>>,
    private val params: ComposeParams,
) : Function1<ArrayList<Int>, Unit> {

    /**
     * notificationState must already hold the preferences type that matches isWeight, or the cast
     * throws ClassCastException.
     */
    override fun invoke(p1: ArrayList<Int>) {
        // 0 selects the weight notification, anything else the body measures one
        if (isWeight == 0) {
            (notificationState.value as WeightNotificationPreferences)
                .activeWeekdays = p1
            // daysSelected and activeWeekdays now reference the same list p1, so later changes to
            // one are seen in the other.
            daysSelected.value = p1

            params.notificationViewModel!!
                .updateWeightNotification(
                    notificationState.value as WeightNotificationPreferences
                )
        } else {
            (notificationState.value as BodyMeasuresNotificationPreferences)
                .activeWeekdays = p1
            daysSelected.value = p1

            params.notificationViewModel!!
                .updateBodyNotification(
                    notificationState.value as BodyMeasuresNotificationPreferences
                )
        }
    }
}
