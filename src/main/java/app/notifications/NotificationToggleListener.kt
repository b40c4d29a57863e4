package app.notifications

import android.widget.CompoundButton
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment

/**
 * The switches of the planner's notification settings ([NotificationsFragment]); [kind] picks the
 * reminder: 0 lunch, 1 mid-afternoon, 2 dinner, 3 quick record, 4 water, 5 body measures, 6 weight,
 * 7 breakfast, 8 mid-morning. Each switch stores its reminder's state through the notifications view
 * model, which sets or cancels the reminder's alarms.
 */
class NotificationToggleListener(
    private val fragment: NotificationsFragment,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> toggleMeal(fragment.getLunchNotification(), isChecked)
            1 -> toggleMeal(fragment.getMidAfternoonNotification(), isChecked)
            2 -> toggleMeal(fragment.getDinnerNotification(), isChecked)
            3 -> {
                // The quick-record reminder has no save of its own: the whole preferences are pushed.
                fragment.getNotificationPreferences().mealsNotificationPreferences.isQuickRecordNotificationEnabled = isChecked
                fragment.launchPreferencesUpdate()
            }
            4 -> {
                // The water copy is saved when the view is destroyed.
                fragment.mWaterNotificationCopy.isEnabled = isChecked
                fragment.setSectionsEnabled(isChecked)
            }
            5 -> {
                val preferences = fragment.getBodyMeasuresPreferences()
                preferences.isEnabled = isChecked
                fragment.viewModel.saveBodyMeasuresPreferences(preferences)
                fragment.updatePremiumAlpha()
            }
            6 -> {
                val preferences = fragment.getWeightNotificationPreferences2()
                preferences.isEnabled = isChecked
                fragment.viewModel.saveWeightPreferences(preferences)
                fragment.updateMealAlphas()
            }
            7 -> toggleMeal(fragment.getBreakfastNotification(), isChecked)
            else -> toggleMeal(fragment.getMidMorningNotification(), isChecked)
        }
    }

    private fun toggleMeal(meal: MealNotificationModel?, isChecked: Boolean) {
        if (meal != null) {
            meal.isEnabled = isChecked
            fragment.viewModel.saveMealNotification(meal)
        }
        fragment.updateSwitchAlphas()
    }
}
