/*
 * Serializable holder of the meal reminders and the quick-record flag. toModel copies both fields
 * into MealsNotificationPreferencesModel and passes the same list instance, not a copy.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import java.io.Serializable

data class MealsNotificationPreferences(
    val mealNotifications : List<MealNotificationModel>,
    var isQuickRecordNotificationEnabled: Boolean
) : Serializable{
    fun toModel(): MealsNotificationPreferencesModel{
        return MealsNotificationPreferencesModel(
            mealNotifications = mealNotifications,
            isQuickRecordNotificationEnabled = isQuickRecordNotificationEnabled
        )
    }
    companion object{
        /**
         * A single shared instance with an empty list and the flag off. Its var flag is shared by
         * everyone who reads it.
         */
        val dummyMealNotificationPreferences = MealsNotificationPreferences(
            emptyList(),
            false
        )
    }

}
