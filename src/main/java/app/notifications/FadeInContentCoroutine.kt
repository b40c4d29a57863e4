/*
 * Suspends for 600 ms, then makes the meal and weight rows fully opaque, re-enables the sections
 * and finally runs the fragment's switch, meal and premium alpha refreshes. It sets view
 * properties, so it has to resume on the main thread, and the fragment's binding must still exist
 * after the delay.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import kotlinx.coroutines.delay

internal suspend fun fadeInContent(owner: NotificationsFragment) {
    delay(600)
    owner.binding.breakfastLabel.alpha = 1f
    owner.binding.breakfastTime.alpha = 1f
    owner.binding.midMorningLabel.alpha = 1f
    owner.binding.midMorningTime.alpha = 1f
    owner.binding.lunchLabel.alpha = 1f
    owner.binding.lunchTime.alpha = 1f
    owner.binding.midAfternoonLabel.alpha = 1f
    owner.binding.midAfternoonTime.alpha = 1f
    owner.binding.dinnerLabel.alpha = 1f
    owner.binding.dinnerTime.alpha = 1f
    owner.setSectionsEnabled(true)
    owner.binding.weightLabel.alpha = 1f
    owner.binding.weightFrequency.alpha = 1f
    owner.binding.weightTime.alpha = 1f
    owner.binding.weightDays.alpha = 1f
    owner.updateSwitchAlphas()
    owner.updateMealAlphas()
    owner.updatePremiumAlpha()
}
