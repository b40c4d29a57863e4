/*
 * Applies a weekday selection to one of two reminder settings chosen by forIndex: 0 updates the
 * weight preferences and any other value the body measures ones. Each path stores the list, saves
 * through the view model, then shows the formatted days.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import java.util.ArrayList

class WeekdaysSelectionHandler(
    private val owner: NotificationsFragment,
    private val forIndex: Int
) : (ArrayList<Int>) -> Unit {
    override fun invoke(it: ArrayList<Int>) {
        when (forIndex) {
            0 -> {
                owner.getWeightNotificationPreferences2().activeWeekdays = it
                owner.viewModel.saveWeightPreferences(owner.getWeightNotificationPreferences2())
                owner.binding.weightDays.text = owner.formatActiveWeekdays(it)
            }
            else -> {
                owner.getBodyMeasuresPreferences().activeWeekdays = it
                owner.viewModel.saveBodyMeasuresPreferences(owner.getBodyMeasuresPreferences())
                owner.binding.bodyMeasuresDays.text = owner.formatActiveWeekdays(it)
            }
        }

    }
}
