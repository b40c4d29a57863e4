package app.notifications

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes the notification preferences as the switches of [fragment] show them (after the permissions
 * were granted every switch is turned on silently): each meal, weight, body-measure and water
 * reminder is stored through the notifications view model, which sets or cancels its alarms. The
 * trailing continuation is unused.
 */
class NotificationsUpdateBlock(
    private val fragment: NotificationsFragment,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment._binding ?: return
        val switches = mapOf(
            "BREAKFAST" to binding.breakfastSwitch,
            "MIDMORNING" to binding.midMorningSwitch,
            "LUNCH" to binding.lunchSwitch,
            "MIDAFTERNOON" to binding.midAfternoonSwitch,
            "DINNER" to binding.dinnerSwitch
        )
        val preferences = fragment.getNotificationPreferences()
        preferences.mealsNotificationPreferences.mealNotifications.forEach { meal ->
            switches[meal.uid]?.let { meal.isEnabled = it.isChecked }
            fragment.viewModel.saveMealNotification(meal)
        }
        preferences.mealsNotificationPreferences.isQuickRecordNotificationEnabled = binding.quickRecordSwitch.isChecked
        val weight = fragment.getWeightNotificationPreferences2()
        weight.isEnabled = binding.weightSwitch.isChecked
        fragment.viewModel.saveWeightPreferences(weight)
        val bodyMeasures = fragment.getBodyMeasuresPreferences()
        bodyMeasures.isEnabled = binding.bodyMeasuresSwitch.isChecked
        fragment.viewModel.saveBodyMeasuresPreferences(bodyMeasures)
        if (fragment.isWaterCopyReady()) {
            fragment.mWaterNotificationCopy.isEnabled = binding.waterSwitch.isChecked
            fragment.viewModel.saveWaterPreferences(fragment.mWaterNotificationCopy)
        }
    }
}
