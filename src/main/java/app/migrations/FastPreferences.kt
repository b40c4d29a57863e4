package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import java.io.Serializable
import java.util.Date

/**
 * The user's fasting preferences as the app uses them (stored as FastPreferencesModel): whether
 * fasting is on, the fasting window's start and end, and when it was last switched on. The stored
 * preferences hold one on/off flag; the fasting sync and premium checks call it [isActive] and
 * [fastInProgress].
 */
data class FastPreferences(
    var enabled: Boolean,
    var startTime: Date,
    var endTime: Date,
    var lastEnableDate: Date,
) : Serializable {

    var isActive: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    var fastInProgress: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    fun toPreferencesModel(): FastPreferencesModel =
        FastPreferencesModel(enabled, startTime, endTime, lastEnableDate)
}
