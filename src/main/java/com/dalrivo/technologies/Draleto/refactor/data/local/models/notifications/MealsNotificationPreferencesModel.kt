/*
 * Mutable, non-Serializable counterpart of MealsNotificationPreferences.
 * toMealsNotificationPreferences converts it back and hands over the current list reference, not a
 * copy. The companion builds the default preferences: the five meal reminders from the country
 * meal times, with the quick-record flag on.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import com.dalrivo.technologies.Draleto.refactor.data.local.CountryMealTimes

data class MealsNotificationPreferencesModel(
    var mealNotifications : List<MealNotificationModel>,
    var isQuickRecordNotificationEnabled: Boolean
) {
    fun toMealsNotificationPreferences(): MealsNotificationPreferences{
        return MealsNotificationPreferences(
            mealNotifications = mealNotifications,
            isQuickRecordNotificationEnabled = isQuickRecordNotificationEnabled
        )
    }
    companion object{
        fun getMealsNotificationWithDefaultValue(
            mealTimesMap: HashMap<String, CountryMealTimes>?, country: String?
        ): MealsNotificationPreferencesModel{
            // The order is always breakfast, mid-morning, lunch, mid-afternoon, dinner. Each
            // builder gets the same map and country, so each meal falls back to "Other" or to its
            // hard-coded hour on its own.
            val notifications = mutableListOf<MealNotificationModel>()
            notifications.add(MealNotificationModel.getBreakfastNotificationWithDefaultValues(mealTimesMap, country))
            notifications.add(MealNotificationModel.getMidMorningNotificationWithDefaultValues(mealTimesMap, country))
            notifications.add(MealNotificationModel.getLunchNotificationWithDefaultValues(mealTimesMap, country))
            notifications.add(MealNotificationModel.getMidAfternoonNotificationWithDefaultValues(mealTimesMap, country))
            notifications.add(MealNotificationModel.getDinnerNotificationWithDefaultValues(mealTimesMap, country))
            // The quick-record flag starts on, while the mid-afternoon reminder in the list starts
            // off.
            return MealsNotificationPreferencesModel(
                mealNotifications = notifications,
                isQuickRecordNotificationEnabled = true

            )
        }
    }
}
