/*
 * Holds three on/off flags for fast notifications, gives an all-enabled default, and copies the
 * flags one to one into a FastNotificationPreferences.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications.FastNotificationPreferences

data class FastNotificationPreferencesModel(
    var isStartTimeNotificationEnabled: Boolean,
    var isEndTimeNotificationEnabled: Boolean,
    var isLiveActivityNotificationEnabled: Boolean
){
    companion object {
        /**
         * Each call builds a new instance with every flag set to true, so callers that change its
         * var fields share no state.
         */
        fun getFastNotificationDefaultValue(): FastNotificationPreferencesModel {
            return FastNotificationPreferencesModel(
                isStartTimeNotificationEnabled = true,
                isEndTimeNotificationEnabled = true,
                isLiveActivityNotificationEnabled = true
            )
        }
    }

    /**
     * Copies the three flags by name and unchanged; a new flag here needs a matching argument in
     * this call.
     */
    fun toFastNotificationPreferences(): FastNotificationPreferences {
        return FastNotificationPreferences(
            isStartTimeNotificationEnabled = isStartTimeNotificationEnabled,
            isEndTimeNotificationEnabled = isEndTimeNotificationEnabled,
            isLiveActivityNotificationEnabled = isLiveActivityNotificationEnabled
        )
    }
}
