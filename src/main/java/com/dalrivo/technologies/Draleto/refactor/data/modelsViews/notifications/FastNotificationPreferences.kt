package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications

import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.FastNotificationPreferencesModel
import java.io.Serializable

/**
 * Which fasting notifications the user gets: at the fast's start, at its end, and the live
 * activity while it runs. The stored form is [FastNotificationPreferencesModel].
 */
data class FastNotificationPreferences(
    var isStartTimeNotificationEnabled: Boolean,
    var isEndTimeNotificationEnabled: Boolean,
    var isLiveActivityNotificationEnabled: Boolean
) : Serializable {

    companion object {
        /** Every fast notification on, as the stored defaults have them. */
        fun getDummyFastNotificationPreferences(): FastNotificationPreferences =
            FastNotificationPreferencesModel.getFastNotificationDefaultValue().toFastNotificationPreferences()
    }

    fun toModel(): FastNotificationPreferencesModel {
        return FastNotificationPreferencesModel(
            isStartTimeNotificationEnabled = isStartTimeNotificationEnabled,
            isEndTimeNotificationEnabled = isEndTimeNotificationEnabled,
            isLiveActivityNotificationEnabled = isLiveActivityNotificationEnabled
        )
    }
}
